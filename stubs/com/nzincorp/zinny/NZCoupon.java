// Stand-in for the Zinny game platform's coupon popup: opens for a signed-in player.
package com.nzincorp.zinny;

import android.app.Activity;

public class NZCoupon {
	public static void showCouponPopup(Activity activity, NZResultCallback<Void> callback) {
		NZApplication.answer(activity, true, callback, null);
	}
}
