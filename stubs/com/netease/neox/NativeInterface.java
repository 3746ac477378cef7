// Stand-in for the game engine's native interface: in the game these methods are native. Each
// logs its name and arguments (friends by uuid), tag NativeInterface: what the engine receives.
package com.netease.neox;

import android.util.Log;

import com.kakao.friends.response.model.FriendInfo;

import java.util.Arrays;

/**
 * Each method passes its name and arguments to log, which appends Arrays.toString of them; friend
 * arrays first go through uuids, which lists each getUUID in brackets, comma-separated, so two
 * friends and a count of 3 print as [[u1, u2], 3].
 */
public class NativeInterface {
	private static void log(String name, Object... args) {
		Log.d("NativeInterface", name + Arrays.toString(args));
	}

	private static String uuids(FriendInfo[] friends) {
		StringBuilder uuids = new StringBuilder("[");
		for (FriendInfo friend : friends) {
			uuids.append(uuids.length() > 1 ? ", " : "").append(friend.getUUID());
		}
		return uuids.append("]").toString();
	}

	public static void NativeKakaoResponseErrorResult(String msg) {
		log("NativeKakaoResponseErrorResult", msg);
	}

	public static void NativeKakaoRegisteredFriendsResponse(FriendInfo[] friends, int totalCount) {
		log("NativeKakaoRegisteredFriendsResponse", uuids(friends), totalCount);
	}

	public static void NativeKakaoInvitableFriendsResponse(FriendInfo[] friends, int totalCount) {
		log("NativeKakaoInvitableFriendsResponse", uuids(friends), totalCount);
	}

	public static void NativeKakaoRecommendedInvitableFriendsResponse(FriendInfo[] friends, int totalCount) {
		log("NativeKakaoRecommendedInvitableFriendsResponse", uuids(friends), totalCount);
	}

	public static void NativeKakaoSendInviteMessageResponse(boolean result) {
		log("NativeKakaoSendInviteMessageResponse", result);
	}

	public static void NativeKakaoSendRecommendedInviteMessageResponse(boolean result) {
		log("NativeKakaoSendRecommendedInviteMessageResponse", result);
	}

	public static void NativeKakaoRequestMe(long id, String uuid, String nickname, String thumbnail) {
		log("NativeKakaoRequestMe", id, uuid, nickname, thumbnail);
	}

	public static void NativeKakaoInvitationEventResponse(String invitationUrl) {
		log("NativeKakaoInvitationEventResponse", invitationUrl);
	}

	public static void NativeKakaoInvitationStatesResponse(int totalCount) {
		log("NativeKakaoInvitationStatesResponse", totalCount);
	}

	public static void NativeNZMessageUnreadMessageCountResponse(int count) {
		log("NativeNZMessageUnreadMessageCountResponse", count);
	}

	public static void NativeOnShareFinished(boolean success, int code) {
		log("NativeOnShareFinished", success, code);
	}
}
