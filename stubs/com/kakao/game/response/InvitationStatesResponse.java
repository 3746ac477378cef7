// Stand-in for the Kakao API's invitation states: how many invites the event counts.
package com.kakao.game.response;

public class InvitationStatesResponse {
	private final int totalCount;

	public InvitationStatesResponse(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	@Override
	public String toString() {
		return "InvitationStatesResponse{totalCount=" + totalCount + "}";
	}
}
