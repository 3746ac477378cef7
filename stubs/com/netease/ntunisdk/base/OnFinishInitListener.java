// Stand-in for the UniSDK host's init listener, which the game hands to init.
package com.netease.ntunisdk.base;

public interface OnFinishInitListener {
	void finishInit(int code);
}
