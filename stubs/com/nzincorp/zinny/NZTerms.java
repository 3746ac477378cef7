// Stand-in for the Zinny game platform's terms view: logs the view and the terms code.
package com.nzincorp.zinny;

import android.app.Activity;

public class NZTerms {
	public static void showTermsView(Activity activity, String termsCode) {
		NZApplication.show(activity, "showTermsView", termsCode);
	}
}
