// Stand-in for the Zinny game platform's signed-in player.
package com.nzincorp.zinny;

public class NZLocalPlayer {
	private final String playerId;

	private NZLocalPlayer(String playerId) {
		this.playerId = playerId;
	}

	public static NZLocalPlayer getCurrentPlayer() {
		return NZAuth.player == null ? null : new NZLocalPlayer(NZAuth.player);
	}

	public String getPlayerId() {
		return playerId;
	}
}
