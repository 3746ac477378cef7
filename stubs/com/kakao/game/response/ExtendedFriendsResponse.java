// Stand-in for the Kakao API's page of recommended friends with the whole list's count.
package com.kakao.game.response;

import com.kakao.game.response.model.ExtendedFriendInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps page objects in order; totalCount is stored as passed, not counted.
 */
public class ExtendedFriendsResponse {
	private final List<ExtendedFriendInfo> extendedFriendInfoList = new ArrayList<ExtendedFriendInfo>();
	private final int totalCount;

	public ExtendedFriendsResponse(List<JSONObject> page, int totalCount) {
		for (JSONObject friend : page) {
			extendedFriendInfoList.add(new ExtendedFriendInfo(friend));
		}
		this.totalCount = totalCount;
	}

	public List<ExtendedFriendInfo> getExtendedFriendInfoList() {
		return extendedFriendInfoList;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
