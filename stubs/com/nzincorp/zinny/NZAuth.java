// Stand-in for the Zinny game platform's sign-in: each idp has one account on this device, linked
// to a player that its first login creates; the signed-in player has an access token.
package com.nzincorp.zinny;

import android.app.Activity;

import com.kakao.game.GameAPI;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NZAuth {
	private static final List<String> IDPS = Arrays.asList("kakao2", "facebook", "google", "zd3");
	static final Map<String, String> links = new HashMap<String, String>(); // idp code -> player id
	static final Map<String, NZIdpAccount> accounts = new HashMap<String, NZIdpAccount>();
	static String player, idp, token;
	private static int players, sessions;

	public static void login(Activity activity, String idpCode, NZResultCallback<Void> callback) {
		NZResult<Void> refused = NZApplication.refuse(activity, false);
		if (refused == null && activity.isFinishing()) {
			refused = new NZResult<Void>(NZResult.USER_CANCELED, "user canceled", null);
		}
		if (refused == null && !links.containsKey(idpCode)) {
			refused = link(idpCode, null);
		}
		if (refused == null) {
			signIn(links.get(idpCode), idpCode);
		}
		NZApplication.answer(callback, refused, null);
	}

	public static void connect(Activity activity, String idpCode, NZResultCallback<Void> callback) {
		NZResult<Void> refused = NZApplication.refuse(activity, true);
		if (refused == null && links.containsKey(idpCode) && !player.equals(links.get(idpCode))) {
			refused = new NZResult<Void>(NZResult.CONFLICT, idpCode + " account has another player", null);
		}
		if (refused == null) {
			refused = link(idpCode, player);
		}
		if (refused == null) {
			signIn(player, idpCode);
		}
		NZApplication.answer(callback, refused, null);
	}

	// Links this device's account of the idp to the player, or to a new one when it is null;
	// refuses an unknown idp.
	private static NZResult<Void> link(String idpCode, String playerId) {
		if (!IDPS.contains(idpCode)) {
			return new NZResult<Void>(NZResult.BAD_REQUEST, "unknown idp " + idpCode, null);
		}
		if (!accounts.containsKey(idpCode)) {
			String idpUserId = "kakao2".equals(idpCode) ? String.valueOf(GameAPI.profile().getId())
					: idpCode + "-" + (accounts.size() + 1);
			accounts.put(idpCode, new NZIdpAccount(idpCode, idpUserId));
		}
		links.put(idpCode, playerId != null ? playerId : String.valueOf(100000 + ++players));
		return null;
	}

	private static void signIn(String playerId, String idpCode) {
		player = playerId;
		idp = idpCode;
		token = "token-" + playerId + "-" + ++sessions;
	}

	public static String getZinnyAccessToken() {
		return token;
	}

	public static NZIdpAccount getIdpAccount() {
		return idp == null ? null : accounts.get(idp);
	}

	public static void logout(NZResultCallback<Void> callback) {
		NZResult<Void> refused = NZApplication.refuse(null, true);
		if (refused == null) {
			player = idp = token = null;
		}
		NZApplication.answer(callback, refused, null);
	}

	public static void requestUnregister(NZResultCallback<Void> callback) {
		NZApplication.answer(null, true, callback, null);
	}

	// Deletes the signed-in player and its links, and signs out.
	public static void unregister(NZResultCallback<Void> callback) {
		NZResult<Void> refused = NZApplication.refuse(null, true);
		if (refused == null) {
			links.values().removeAll(Collections.singleton(player));
			player = idp = token = null;
		}
		NZApplication.answer(callback, refused, null);
	}
}
