// Stand-in for the Kakao API's paging of registered friends.
package com.kakao.game;

public class RegisteredFriendContext {
	final int offset, limit;

	private RegisteredFriendContext(int offset, int limit) {
		this.offset = offset;
		this.limit = limit;
	}

	public static RegisteredFriendContext createContext(int offset, int limit) {
		return new RegisteredFriendContext(offset, limit);
	}
}
