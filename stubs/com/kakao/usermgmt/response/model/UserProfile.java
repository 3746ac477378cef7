// Stand-in for the Kakao API's user profile, read from the friends data file.
package com.kakao.usermgmt.response.model;

import org.json.JSONObject;

public class UserProfile {
	private final JSONObject profile;

	public UserProfile(JSONObject profile) {
		this.profile = profile;
	}

	public long getId() {
		return profile.optLong("id");
	}

	public String getUUID() {
		return profile.optString("uuid");
	}

	public String getNickname() {
		return profile.optString("nickname");
	}

	public String getThumbnailImagePath() {
		return profile.optString("thumbnail");
	}
}
