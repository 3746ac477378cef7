// Stand-in for the Kakao API's recommended friend.
package com.kakao.game.response.model;

import com.kakao.friends.response.model.FriendInfo;

import org.json.JSONObject;

public class ExtendedFriendInfo extends FriendInfo {
	public ExtendedFriendInfo(JSONObject friend) {
		super(friend);
	}
}
