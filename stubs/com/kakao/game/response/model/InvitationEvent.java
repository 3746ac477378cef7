// Stand-in for the Kakao API's invitation event: the user's invitation URL.
package com.kakao.game.response.model;

public class InvitationEvent {
	private final String invitationUrl;

	public InvitationEvent(String invitationUrl) {
		this.invitationUrl = invitationUrl;
	}

	public String getInvitationUrl() {
		return invitationUrl;
	}
}
