// Stand-in for the Zinny game platform's support views: each logs the view and its key; the
// notice view with a callback closes with no deep link.
package com.nzincorp.zinny;

import android.app.Activity;

public class NZSupport {
	public static void showCSView(Activity activity) {
		NZApplication.show(activity, "showCSView", "");
	}

	public static void showNoticeView(Activity activity, String noticeKey) {
		NZApplication.show(activity, "showNoticeView", noticeKey);
	}

	public static void showNoticeView(Activity activity, NZResultCallback<String> callback) {
		NZApplication.answer(activity, false, callback, null);
	}

	public static void showEventView(Activity activity, String eventKey) {
		NZApplication.show(activity, "showEventView", eventKey);
	}
}
