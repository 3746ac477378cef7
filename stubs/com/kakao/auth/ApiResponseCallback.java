// Stand-in for the Kakao API's callback of a call that needs a session; a failure that the caller
// does not handle is logged.
package com.kakao.auth;

import android.util.Log;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public abstract class ApiResponseCallback<T> extends ResponseCallback<T> {
	public abstract void onSessionClosed(ErrorResult errorResult);

	public abstract void onNotSignedUp();

	@Override
	public void onFailure(ErrorResult errorResult) {
		Log.w("Kakao", "onFailure " + errorResult);
	}
}
