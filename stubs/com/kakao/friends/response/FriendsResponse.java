// Stand-in for the Kakao API's page of friends with the whole list's count.
package com.kakao.friends.response;

import com.kakao.friends.response.model.FriendInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FriendsResponse {
	private final List<FriendInfo> friendInfoList = new ArrayList<FriendInfo>();
	private final int totalCount;

	public FriendsResponse(List<JSONObject> page, int totalCount) {
		for (JSONObject friend : page) {
			friendInfoList.add(new FriendInfo(friend));
		}
		this.totalCount = totalCount;
	}

	public List<FriendInfo> getFriendInfoList() {
		return friendInfoList;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
