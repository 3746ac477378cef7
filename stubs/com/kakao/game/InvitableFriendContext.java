// Stand-in for the Kakao API's paging of invitable friends.
package com.kakao.game;

public class InvitableFriendContext {
	final int offset, limit;

	private InvitableFriendContext(int offset, int limit) {
		this.offset = offset;
		this.limit = limit;
	}

	public static InvitableFriendContext createContext(int offset, int limit) {
		return new InvitableFriendContext(offset, limit);
	}
}
