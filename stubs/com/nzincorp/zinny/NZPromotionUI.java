// Stand-in for the Zinny game platform's promotion popups: they close with no deep link.
package com.nzincorp.zinny;

import android.app.Activity;

public class NZPromotionUI {
	public static void showStartingPromotionPopups(Activity activity, NZResultCallback<String> callback) {
		NZApplication.answer(activity, false, callback, null);
	}

	public static void showEndingPromotionPopups(Activity activity, NZResultCallback<String> callback) {
		NZApplication.answer(activity, false, callback, null);
	}
}
