// Stand-in for the UniSDK host's manager: gives the channel that the host created.
package com.netease.ntunisdk.base;

public class SdkMgr {
	static SdkBase inst;

	public static SdkBase getInst() {
		return inst;
	}
}
