// Stand-in for the Zinny game platform's result callback.
package com.nzincorp.zinny;

public interface NZResultCallback<T> {
	void onResult(NZResult<T> result);
}
