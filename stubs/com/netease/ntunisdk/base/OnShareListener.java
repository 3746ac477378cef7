// Stand-in for the UniSDK host's share listener, which the game sets on the host.
package com.netease.ntunisdk.base;

public interface OnShareListener {
	void onShareFinished(boolean success);
}
