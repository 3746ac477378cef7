// Stand-in for the Zinny game platform's application entry. The platform's state lives in memory,
// one per Android application: a new application starts with no players, links or push settings.
package com.nzincorp.zinny;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class NZApplication {
	static final String TAG = "Zinny";
	private static Application app;

	public static void initialize(Activity activity) {
		if (app != activity.getApplication()) {
			app = activity.getApplication();
			NZAuth.links.clear();
			NZAuth.accounts.clear();
			NZAuth.player = NZAuth.idp = NZAuth.token = null;
			NZPush.enabled.clear();
		}
	}

	// Why a call can't run, or null when it can: every call fails before initialize, and some
	// need a signed-in player.
	static <T> NZResult<T> refuse(Activity activity, boolean needPlayer) {
		if (app == null || (activity != null && activity.getApplication() != app)) {
			return new NZResult<T>(NZResult.NOT_INITIALIZED, "not initialized", null);
		}
		if (needPlayer && NZAuth.player == null) {
			return new NZResult<T>(NZResult.NOT_AUTHORIZED, "no signed-in player", null);
		}
		return null;
	}

	// Calls the callback at once with the refusal, else with the content.
	static <T> void answer(NZResultCallback<T> callback, NZResult<T> refused, T content) {
		callback.onResult(refused != null ? refused : new NZResult<T>(NZResult.SUCCESS, "OK", content));
	}

	static <T> void answer(Activity activity, boolean needPlayer, NZResultCallback<T> callback, T content) {
		answer(callback, NZApplication.<T>refuse(activity, needPlayer), content);
	}

	// A view with no callback: logs the view and its key, or why it can't open.
	static void show(Activity activity, String view, String key) {
		NZResult<Void> refused = refuse(activity, false);
		Log.d(TAG, view + " " + (refused != null ? refused : key));
	}

	public static void resume(Activity activity, NZResultCallback<Void> callback) {
		answer(activity, false, callback, null);
	}

	public static void pause(NZResultCallback<Void> callback) {
		answer(null, false, callback, null);
	}

	// Answers whether a session is stored, that is whether a player is signed in.
	public static void start(Activity activity, NZResultCallback<Boolean> callback) {
		answer(activity, false, callback, NZAuth.player != null);
	}
}
