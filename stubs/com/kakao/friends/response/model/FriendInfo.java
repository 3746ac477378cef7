// Stand-in for the Kakao API's friend, read from the friends data file.
package com.kakao.friends.response.model;

import org.json.JSONObject;

public class FriendInfo {
	private final JSONObject friend;

	public FriendInfo(JSONObject friend) {
		this.friend = friend;
	}

	public String getUUID() {
		return friend.optString("uuid");
	}
}
