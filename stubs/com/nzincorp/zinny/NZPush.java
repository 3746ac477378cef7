// Stand-in for the Zinny game platform's push settings: an on/off flag per option, on until set.
package com.nzincorp.zinny;

import java.util.HashMap;
import java.util.Map;

public class NZPush {
	static final Map<String, Boolean> enabled = new HashMap<String, Boolean>();

	public static boolean isEnablePush(String pushOption) {
		return !Boolean.FALSE.equals(enabled.get(pushOption));
	}

	public static void enablePush(String pushOption, boolean isEnable, NZResultCallback<Void> callback) {
		NZResult<Void> refused = NZApplication.refuse(null, true);
		if (refused == null) {
			enabled.put(pushOption, isEnable);
		}
		NZApplication.answer(callback, refused, null);
	}
}
