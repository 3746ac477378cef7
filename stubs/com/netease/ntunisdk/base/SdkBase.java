// Stand-in for the UniSDK host's channel base class: keeps the props and features, hands the
// results to the game as log lines (tag UniSDK) and shares through the game's OnShareListener.
package com.netease.ntunisdk.base;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The constructor makes the newest instance SdkMgr's inst. Props are strings: setFeature stores 1
 * or 0, getPropInt parses, and hasLogin tests whether LOGIN_STAT is 1. The Done and extendFuncCall
 * results only log; shareFinished also calls any set listener. exit casts the context to Activity.
 */
public abstract class SdkBase {
	private static final String TAG = "UniSDK";

	protected Context myCtx;
	protected Map<String, SdkBase> sdkInstMap = new HashMap<String, SdkBase>();
	protected Map<String, SdkBase> loginSdkInstMap = new HashMap<String, SdkBase>();
	private final Map<String, String> props = new HashMap<String, String>();
	private OnShareListener shareListener;

	public SdkBase(Context ctx) {
		myCtx = ctx;
		SdkMgr.inst = this;
	}

	public abstract void init(OnFinishInitListener initListner);
	public abstract void setDebugMode(boolean isDebug);
	public abstract void login();
	public abstract void guestBind();
	public abstract String getLoginSession();
	public abstract String getLoginUid();
	public abstract void sdkOnResume();
	public abstract void sdkOnPause();
	public abstract void checkOrder(OrderInfo order);
	public abstract void logout();
	public abstract void share(ShareInfo shareInfo);
	public abstract void extendFunc(String funData);
	public abstract int getAuthType();
	public abstract String getAuthTypeName();
	public abstract String getChannel();
	public abstract String getSDKVersion();
	public abstract String getUniSDKVersion();
	public abstract void upLoadUserInfo();
	public abstract void openManager();

	public void exit() {
		((Activity) myCtx).finish();
	}

	public void setFeature(String key, boolean value) {
		setPropInt(key, value ? 1 : 0);
	}

	public void setPropStr(String key, String value) {
		props.put(key, value);
	}

	public String getPropStr(String key) {
		return props.get(key);
	}

	public void setPropInt(String key, int value) {
		props.put(key, String.valueOf(value));
	}

	public int getPropInt(String key, int defaultValue) {
		String value = props.get(key);
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	public boolean hasLogin() {
		return getPropInt("LOGIN_STAT", 0) == 1;
	}

	public void resetCommonProp() {
		props.remove("UIN");
		props.remove("SESSION");
		props.remove("USER_ID");
		props.remove("LOGIN_STAT");
	}

	public void loginDone(int code) {
		UniSdkUtils.d(TAG, "loginDone " + code);
	}

	public void logoutDone(int code) {
		UniSdkUtils.d(TAG, "logoutDone " + code);
	}

	public void checkOrderDone(OrderInfo order) {
		UniSdkUtils.d(TAG, "checkOrderDone " + OrderInfo.obj2Json(order));
	}

	public void extendFuncCall(String result) {
		UniSdkUtils.d(TAG, "extendFuncCall " + result);
	}

	public void setShareListener(OnShareListener listener) {
		shareListener = listener;
	}

	public void shareFinished(boolean success) {
		UniSdkUtils.d(TAG, "shareFinished " + success);
		if (shareListener != null) {
			shareListener.onShareFinished(success);
		}
	}

	public void ntShare(ShareInfo shareInfo) {
		share(shareInfo);
	}

	public boolean ntHasPlatform(String platform) {
		return sdkInstMap.containsKey(platform) || loginSdkInstMap.containsKey(platform);
	}
}
