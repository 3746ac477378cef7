// Stand-in for the Kakao game API. A call works only for a player signed in to the Zinny stand-in
// with kakao2: with none signed in it is onSessionClosed, with another idp onNotSignedUp. The
// user's profile and friends come from the JSON file that the system property kakao.friends names;
// while it cannot be read, the server is out of reach and a call is onFailure.
package com.kakao.game;

import android.text.TextUtils;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.friends.response.FriendsResponse;
import com.kakao.friends.response.model.FriendInfo;
import com.kakao.game.response.ExtendedFriendsResponse;
import com.kakao.game.response.InvitationEventResponse;
import com.kakao.game.response.InvitationStatesResponse;
import com.kakao.game.response.model.ExtendedFriendInfo;
import com.kakao.game.response.model.InvitationEvent;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.kakaotalk.callback.TalkResponseCallback;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.nzincorp.zinny.NZAuth;
import com.nzincorp.zinny.NZIdpAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameAPI {
	private static final int NETWORK_ERROR = -10, SESSION_CLOSED = -401, NOT_SIGNED_UP = -101, INVALID_PARAMETER = -2;
	/**
	 * Counts live only in this static map for as long as the JVM runs, while the Kakao SDK gets
	 * invitation states from its server.
	 */
	private static final Map<String, Integer> invites = new HashMap<String, Integer>(); // event id -> count

	private static String path() {
		return System.getProperty("kakao.friends", "stubs/kakao-friends.json");
	}

	private static JSONObject data() {
		try {
			String path = path();
			return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("kakao.friends: " + e.getMessage(), e);
		}
	}

	// The signed-in user's profile; the Zinny stand-in takes its id as the kakao2 idp user id.
	public static UserProfile profile() {
		return new UserProfile(data().optJSONObject("profile"));
	}

	// The friends registered in the game, or the invitable ones (those not registered), or of
	// those the recommended ones.
	private static List<JSONObject> friends(boolean registered, boolean recommendedOnly) {
		List<JSONObject> friends = new ArrayList<JSONObject>();
		JSONArray all = data().optJSONArray("friends");
		for (int i = 0; i < all.length(); i++) {
			JSONObject friend = all.optJSONObject(i);
			if (friend.optBoolean("registered") == registered && (!recommendedOnly || friend.optBoolean("recommended"))) {
				friends.add(friend);
			}
		}
		return friends;
	}

	private static List<JSONObject> page(List<JSONObject> friends, int offset, int limit) {
		return friends.subList(Math.min(offset, friends.size()), Math.min(offset + limit, friends.size()));
	}

	/**
	 * Every request here answers on the caller's thread before it returns, while the Kakao SDK
	 * answers after a network round trip.
	 */
	private static boolean signedIn(ResponseCallback<?> callback) {
		if (!Files.isReadable(Paths.get(path()))) {
			callback.onFailure(new ErrorResult(NETWORK_ERROR, "cannot reach " + path()));
			return false;
		}
		NZIdpAccount account = NZAuth.getIdpAccount();
		if (account != null && "kakao2".equals(account.getIdpCode())) {
			return true;
		}
		ErrorResult error = account == null ? new ErrorResult(SESSION_CLOSED, "session is closed")
				: new ErrorResult(NOT_SIGNED_UP, "not signed up");
		if (!(callback instanceof ApiResponseCallback)) {
			callback.onFailure(error);
		} else if (account == null) {
			((ApiResponseCallback<?>) callback).onSessionClosed(error);
		} else {
			((ApiResponseCallback<?>) callback).onNotSignedUp();
		}
		return false;
	}

	public static void requestRegisteredFriends(ApiResponseCallback<FriendsResponse> callback, RegisteredFriendContext context) {
		if (signedIn(callback)) {
			List<JSONObject> friends = friends(true, false);
			callback.onSuccess(new FriendsResponse(page(friends, context.offset, context.limit), friends.size()));
		}
	}

	public static void requestInvitableFriends(ApiResponseCallback<FriendsResponse> callback, InvitableFriendContext context) {
		if (signedIn(callback)) {
			List<JSONObject> friends = friends(false, false);
			callback.onSuccess(new FriendsResponse(page(friends, context.offset, context.limit), friends.size()));
		}
	}

	public static void requestRecommendedInvitableFriends(ApiResponseCallback<ExtendedFriendsResponse> callback, InvitableFriendContext context) {
		if (signedIn(callback)) {
			List<JSONObject> friends = friends(false, true);
			callback.onSuccess(new ExtendedFriendsResponse(page(friends, context.offset, context.limit), friends.size()));
		}
	}

	// An invite is sent to a friend not registered in the game, with a template, and is counted
	// for its invitation event.
	private static boolean invite(FriendInfo friend, String templateId, Map<String, String> args) {
		boolean sent = !TextUtils.isEmpty(templateId);
		for (JSONObject registered : friends(true, false)) {
			sent &= !registered.optString("uuid").equals(friend.getUUID());
		}
		if (sent) {
			String eventId = args.get("${invitation_event_id}");
			invites.put(eventId, invites.containsKey(eventId) ? invites.get(eventId) + 1 : 1);
		}
		return sent;
	}

	public static void requestSendInviteMessage(TalkResponseCallback<Boolean> callback, FriendInfo friend, String templateId, Map<String, String> args) {
		if (signedIn(callback)) {
			callback.onSuccess(invite(friend, templateId, args));
		}
	}

	public static void requestSendRecommendedInviteMessage(TalkResponseCallback<Boolean> callback, ExtendedFriendInfo friend, String templateId, Map<String, String> args) {
		if (signedIn(callback)) {
			callback.onSuccess(invite(friend, templateId, args));
		}
	}

	public static void requestMe(MeResponseCallback callback) {
		if (signedIn(callback)) {
			callback.onSuccess(profile());
		}
	}

	public static void requestInvitationEvent(ApiResponseCallback<InvitationEventResponse> callback, int eventId) {
		if (!signedIn(callback)) {
			return;
		}
		if (eventId < 1) {
			callback.onFailure(new ErrorResult(INVALID_PARAMETER, "invalid invitation event id " + eventId));
		} else {
			String url = "kakaogame://invitation/" + eventId + "/" + profile().getUUID();
			callback.onSuccess(new InvitationEventResponse(new InvitationEvent(url)));
		}
	}

	public static void requestInvitationStates(ApiResponseCallback<InvitationStatesResponse> callback, int eventId) {
		if (signedIn(callback)) {
			Integer count = invites.get(String.valueOf(eventId));
			callback.onSuccess(new InvitationStatesResponse(count == null ? 0 : count));
		}
	}

	public static void requestIsStoryUser(StoryResponseCallback<Boolean> callback) {
		if (signedIn(callback)) {
			callback.onSuccess(true);
		}
	}

	public static void requestPostPhotoStory(StoryResponseCallback<MyStoryInfo> callback, String image, String content) {
		if (signedIn(callback)) {
			callback.onSuccess(new MyStoryInfo(image, content));
		}
	}

	public static void requestPostStory(ResponseCallback<Boolean> callback, String templateId, String content) {
		if (!signedIn(callback)) {
			return;
		}
		if (TextUtils.isEmpty(templateId)) {
			callback.onFailure(new ErrorResult(INVALID_PARAMETER, "template id is empty"));
		} else {
			callback.onSuccess(true);
		}
	}
}
