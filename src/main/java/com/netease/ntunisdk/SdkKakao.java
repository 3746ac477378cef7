/*
 * Adapts the Zinny and Kakao game libraries to the SdkBase contract, so every entry point answers
 * through base-class callbacks (loginDone, logoutDone, shareFinished, checkOrderDone,
 * extendFuncCall) rather than return values. init must run first because it calls
 * NZApplication.initialize. login, guestBind and the extendFunc "start" method then obtain a
 * player id, a Zinny access token and an optional IdP user id, and store them as the shared UIN,
 * SESSION, USER_ID and LOGIN_STAT properties. extendFunc is a JSON dispatcher keyed by methodId:
 * its handlers add result fields to the same JSON object and send it back. myCtx is cast to
 * Activity throughout, so a non-Activity context makes those calls throw ClassCastException.
 */
package com.netease.ntunisdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kakao.game.GameAPI;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.ShareInfo;
import com.netease.ntunisdk.base.UniSdkUtils;
import com.nzincorp.zinny.NZApplication;
import com.nzincorp.zinny.NZAuth;
import com.nzincorp.zinny.NZCoupon;
import com.nzincorp.zinny.NZIdpAccount;
import com.nzincorp.zinny.NZLocalPlayer;
import com.nzincorp.zinny.NZPromotionUI;
import com.nzincorp.zinny.NZPush;
import com.nzincorp.zinny.NZResult;
import com.nzincorp.zinny.NZResultCallback;
import com.nzincorp.zinny.NZSupport;
import com.nzincorp.zinny.NZTerms;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkKakao extends SdkBase {
	private final static String TAG = "UniSDK kakao";

	private boolean isDebugMode = false;

	public SdkKakao(Context ctx) {
		super(ctx);
	}

	/**
	 * finishInit(0) is reported synchronously once NZApplication.initialize returns, without
	 * waiting for any library callback, so success here says nothing about later network state.
	 */
	@Override
	public void init(OnFinishInitListener initListner) {
		setFeature("FEATURE_HAS_LOGOUT", true);
		setFeature("FEATURE_HAS_GUEST", true);
		setFeature("FEATURE_HAS_GUEST_BIND", true);
		setFeature("FEATURE_HAS_SHARE", true);
		setPropInt("FEATURE_NEED_UNITED_LOGIN", 1);


		NZApplication.initialize((Activity) myCtx);

		initListner.finishInit(0);
	}

	@Override
	public void setDebugMode(boolean isDebug) {
		isDebugMode = isDebug;
	}

	/**
	 * Maps LOGIN_TYPE to an IdP code, comparing case-sensitively: "facebook" and "google" pass
	 * through, "guest" becomes "zd3", and anything else, including an unset value or "Google",
	 * falls back to "kakao2". For example, LOGIN_TYPE "guest" ends in sdkLogin("zd3").
	 */
	@Override
	public void login() {
		Log.d(TAG, "login ...");

		// 默认使用kakao2

		String idpCode = "kakao2";
		String loginType = getPropStr("LOGIN_TYPE");
		Log.d(TAG, "login ConstProp.LOGIN_TYPE:"+loginType);

		if ("facebook".equals(loginType)) {
			idpCode = "facebook";
		} else if ("google".equals(loginType)) {
			idpCode = "google";
		} else if ("guest".equals(loginType)) { // use guest account
			idpCode = "zd3";
		} else {
			Log.w(TAG, "not setPropStr(ConstProp.LOGIN_TYPE, xxx), default KAKAO2 login");
		}

		sdkLogin(idpCode);

	}

	/**
	 * Starts an asynchronous login with the given IdP code and fills the shared login properties
	 * from library state inside the callback. On success, UIN and SESSION are always overwritten.
	 * USER_ID is only written when an IdP account exists, so a previous value can survive. On
	 * failure, code 9001 reports loginDone(1) and keeps the properties. Every other failure code
	 * clears them with resetCommonProp and reports loginDone(10).
	 */
	private void sdkLogin(String idpCode) {
		NZAuth.login((Activity) myCtx, idpCode, new NZResultCallback<Void>() {
			@Override
			public void onResult(NZResult<Void> result) {
				Log.d(TAG, "NZAuth.login: " + result.toString());

				if (result.isSuccess()) {
					String uid = NZLocalPlayer.getCurrentPlayer().getPlayerId();
					String accessToken = NZAuth.getZinnyAccessToken();

					// get idp account info
					NZIdpAccount idpAccount = NZAuth.getIdpAccount();
					setPropStr("UIN", uid); // player id
					setPropStr("SESSION", accessToken); // token
					if (idpAccount != null) {
						setPropStr("USER_ID",
								idpAccount.getIdpUserId()); // Idp user id
					}
					// All properties are written before loginDone(0), so anything a login listener
					// reads from them is already current.
					setPropInt("LOGIN_STAT", 1);

					loginDone(0);

				} else {
					Log.d(TAG, "NZApplication.login resultCode: " + result.toString());

					if (result.getCode() == 9001) {
						loginDone(1);
					} else {

						// logout
						resetCommonProp();

						loginDone(10);
					}

				}
			}
		});


	}

	/**
	 * Uses the same LOGIN_TYPE mapping as login but has no guest branch, because binding links the
	 * current session to a real IdP. A LOGIN_TYPE of "guest" therefore binds to "kakao2".
	 */
	@Override
	public void guestBind() {

		String idpCode = "kakao2";
		String loginType = getPropStr("LOGIN_TYPE");
		Log.d(TAG, "guestBind ConstProp.LOGIN_TYPE:"+loginType);

		if ("facebook".equals(loginType)) {
			idpCode = "facebook";
		} else if ("google".equals(loginType)) {
			idpCode = "google";
		} else {
			// default kakao2
			Log.w(TAG, "not setPropStr(ConstProp.LOGIN_TYPE, xxx), default KAKAO2 bind");
		}

		connect(idpCode);

	}

	/**
	 * Links the current account to an IdP and, on success, swaps the session over to the linked
	 * player. On any failure the whole session, including the guest one that was active, is
	 * cleared and loginDone(10) is reported. The caller must then log in again.
	 */
	private void connect(String idpCode) {

		NZAuth.connect((Activity) myCtx, idpCode, new NZResultCallback<Void>() {
			@Override
			public void onResult(NZResult<Void> result) {
				Log.d(TAG, "NZAuth.connect: " + result);

				if (result.isSuccess()) {
					String uid = NZLocalPlayer.getCurrentPlayer().getPlayerId();
					String accessToken = NZAuth.getZinnyAccessToken();

					// get idp account info
					NZIdpAccount idpAccount = NZAuth.getIdpAccount();

					// The old UIN and SESSION are copied to the ORIGIN_GUEST_* keys before they
					// are overwritten below. Reversing the order would store the new player's
					// values as the guest's.
					setPropStr("ORIGIN_GUEST_UID", getPropStr("UIN")); // origin guest uid
					setPropStr("ORIGIN_GUEST_SESSION", getPropStr("SESSION")); // origin guest token

					setPropStr("UIN", uid); // player id
					setPropStr("SESSION", accessToken); // token
					if (idpAccount != null) {
						setPropStr("USER_ID", idpAccount.getIdpUserId()); // Idp User id
					}
					setPropInt("LOGIN_STAT", 1);
					loginDone(0);
				} else {
					int resultCode = result.getCode();
					Log.d(TAG, "NZApplication.connect resultCode: " + resultCode);

					if (result.getCode() == 4000 || result.getCode() == 3002 || result.getCode() == 4002
							|| result.getCode() != 406) {

					}

					// logout
					resetCommonProp();

					loginDone(10);
				}
			}
		});
	}

	/**
	 * Note the different sentinels: a session request without login yields "not_login", while
	 * getLoginUid yields an empty string.
	 */
	@Override
	public String getLoginSession() {
		// return login session
		return hasLogin()? getPropStr("SESSION") : "not_login";
	}

	@Override
	public String getLoginUid() {
		// return login uid
		return !hasLogin()? "" : getPropStr("UIN");
	}

	/**
	 * A failed resume is reported through loginDone(12), outside any login request, so the login
	 * listener must handle it at any time. A successful resume reports nothing.
	 */
	@Override
	public void sdkOnResume() {

		NZApplication.resume((Activity) myCtx, new NZResultCallback<Void>() {
			@Override
			public void onResult(NZResult<Void> result) {
				Log.d(TAG, "NZApplication.resume: " + result);
				if (!result.isSuccess()) {
					Log.d(TAG, "NZApplication.start resultCode: " + result.toString());

					Log.d(TAG, "OnLoginDoneListener.NEED_RELOGIN");
					loginDone(12);
				}

			}
		});
	}

	/**
	 * The pause result is only logged. Nothing in the class depends on it.
	 */
	@Override
	public void sdkOnPause() {
		NZApplication.pause( new NZResultCallback<Void>() {
			@Override
			public void onResult(NZResult<Void> result) {
				Log.d(TAG, "NZApplication.pause: " + result);
			}
		});
	}

	/**
	 * Does not verify orders itself. With no registered SDK instances it fails the order
	 * immediately with status 3. Otherwise it hands the order to one other instance, which is then
	 * responsible for calling checkOrderDone.
	 */
	@Override
	public void checkOrder(OrderInfo order) {

		UniSdkUtils.d(TAG, "checkOrder: " + OrderInfo.obj2Json(order));

		if (sdkInstMap == null || sdkInstMap.size() < 1) {
			Log.e(TAG, "sdkInstMap为空或size()小于1");
			order.setOrderStatus(3);
			order.setOrderErrReason("sdkInstMap为空或size()小于1");
			checkOrderDone(order);
		} else {
			// delegate to the first registered sdk
			SdkBase sdk = null;
			// Picks whichever key the map's iterator returns first, so the chosen SDK depends on
			// the map's iteration order when several are registered.
			Iterator<String> iterator = sdkInstMap.keySet().iterator();
			String key = iterator.next();
			sdk = sdkInstMap.get(key);
			sdk.checkOrder(order);
		}

	}

	/**
	 * Properties are cleared only after a successful logout. On failure, logoutDone(1) is reported
	 * and the session stays as it was.
	 */
	@Override
	public void logout() {
		NZAuth.logout(new NZResultCallback<Void>() {
			@Override
			public void onResult(NZResult<Void> result) {
				Log.d(TAG, "NZAuth.logout: " + result);

				if (result.isSuccess()) {

					resetCommonProp();

					logoutDone(0);

				} else {

					logoutDone(1);
				}
			}
		});

	}

	/**
	 * Channel 108 is forwarded to the instance registered as "facebook_sdk". If that instance is
	 * absent, the code only logs an error. Any other channel goes to Kakao Story: a non-empty
	 * image posts a photo story with the image and text, otherwise a template story is posted with
	 * templateId and text.
	 */
	@Override
	public void share(ShareInfo shareInfo) {

		UniSdkUtils.d(TAG, "shareInfo:"+shareInfo.toString());
		if(108==shareInfo.getShareChannel()) {
			Log.d(TAG, "share to fb");
			if(loginSdkInstMap!=null && loginSdkInstMap.containsKey("facebook_sdk")) {
				loginSdkInstMap.get("facebook_sdk").share(shareInfo);
			}else {
				UniSdkUtils.e(TAG, "not pack SdkFacebook");
			}

		}else {
			Log.d(TAG, "share to kakao story");
            String templateId = shareInfo.getTemplateId();
            String content = shareInfo.getText();
            Log.d(TAG, "templateId:"+templateId+", content:"+content+",image:"+shareInfo.getImage());
            if(!TextUtils.isEmpty(shareInfo.getImage())) {


				GameAPI.requestPostPhotoStory(new StoryResponseCallback<MyStoryInfo>() {
					@Override
					public void onSuccess(MyStoryInfo myStoryInfo) {
						Log.d(TAG, "MyStoryInfo result:"+myStoryInfo.toString());
						// SHARE_ERR_CODE is set on the SdkMgr instance rather than on this object:
						// 1 on success, the ErrorResult code on a closed session or a failure, and
						// -1 when the user is not signed up or not a story user.
						SdkMgr.getInst().setPropInt("SHARE_ERR_CODE", 1);
						shareFinished(true);
					}

					@Override
					public void onSessionClosed(ErrorResult errorResult) {
						Log.d(TAG, "share code:"+errorResult.getErrorCode()+",msg:"+errorResult.getErrorMessage());
						SdkMgr.getInst().setPropInt("SHARE_ERR_CODE", errorResult.getErrorCode());
						shareFinished(false);
					}

					@Override
					public void onNotSignedUp() {
						Log.d(TAG, "onNotSignedUp");
						SdkMgr.getInst().setPropInt("SHARE_ERR_CODE", -1);
						shareFinished(false);
					}

					@Override
					public void onNotKakaoStoryUser() {
						Log.d(TAG, "onNotKakaoStoryUser");
						SdkMgr.getInst().setPropInt("SHARE_ERR_CODE", -1);
						shareFinished(false);
					}

					@Override
					public void onFailure(ErrorResult errorResult) {
						Log.d(TAG, "share msg:"+errorResult.toString());
						SdkMgr.getInst().setPropInt("SHARE_ERR_CODE", errorResult.getErrorCode());
						shareFinished(false);
					}
				}, shareInfo.getImage(), content);
            }else {
            	// The template post is started only inside the success callback of the story-user
            	// request, so it runs after that check has returned successfully. The check's own
            	// failure outcomes set SHARE_ERR_CODE the same way as the photo branch.
            	GameAPI.requestIsStoryUser(new StoryResponseCallback<Boolean>() {
					@Override
					public void onSuccess(Boolean aBoolean) {
						GameAPI.requestPostStory(new ResponseCallback<Boolean>() {
							@Override
							public void onSuccess(Boolean success) {
								SdkMgr.getInst().setPropInt("SHARE_ERR_CODE", 1);
								shareFinished(success);
							}

							@Override
							public void onFailure(ErrorResult errorResult) {
								Log.d(TAG, "share msg:"+errorResult.toString());
								SdkMgr.getInst().setPropInt("SHARE_ERR_CODE", errorResult.getErrorCode());
								shareFinished(false);
							}
						}, templateId, content);
					}

					@Override
					public void onSessionClosed(ErrorResult errorResult) {
						Log.d(TAG, "share code:"+errorResult.getErrorCode()+",msg:"+errorResult.getErrorMessage());
						SdkMgr.getInst().setPropInt("SHARE_ERR_CODE", errorResult.getErrorCode());
						shareFinished(false);
					}

					@Override
					public void onNotSignedUp() {
						Log.d(TAG, "onNotSignedUp");
						SdkMgr.getInst().setPropInt("SHARE_ERR_CODE", -1);
						shareFinished(false);
					}

					@Override
					public void onNotKakaoStoryUser() {
						Log.d(TAG, "onNotKakaoStoryUser");
						SdkMgr.getInst().setPropInt("SHARE_ERR_CODE", -1);
						shareFinished(false);
					}

					@Override
					public void onFailure(ErrorResult errorResult) {
						Log.d(TAG, "share msg:"+errorResult.toString());
						SdkMgr.getInst().setPropInt("SHARE_ERR_CODE", errorResult.getErrorCode());
						shareFinished(false);
					}
				});

            }

		}

	}


	/**
	 * Parses funData as JSON and branches on methodId. An unknown methodId does nothing, and
	 * malformed JSON is only logged. Handlers that report back reuse the parsed object, so the
	 * caller gets its own fields back with added ones. For example,
	 * {"methodId":"enablePush","pushOption":"night"} ends in extendFuncCall with "result":true or
	 * false added.
	 */
	@Override
	public void extendFunc(String funData) {
		// kakao supports NZApplication.start ...

		try {

			JSONObject app = new JSONObject(funData);

			final String methodId = app.optString("methodId");

			Log.d(TAG, "extendFunc:"+methodId);
			if ("start".equals(methodId)) {
				start();
			} else if ("requestUnregister".equals(methodId)) {
				requestUnregister(app);
			} else if ("unregister".equals(methodId)) {
				unregister(app);
			} else if ("isEnablePush".equals(methodId)) {
				// Any pushOption other than "night", including a missing one (optString gives ""),
				// queries the "player" option. The answer is obtained synchronously and returned
				// under "isEnablePush".
				String pushOption = app.optString("pushOption");
				boolean isEnablePush = "night".equals(pushOption);
				isEnablePush = NZPush.isEnablePush(isEnablePush ? "night"
						: "player");
				app.put("isEnablePush", isEnablePush);
				extendFuncCall(app.toString());
			} else if ("enablePush".equals(methodId)) {
				enablePush(app);
			} else if ("showCouponPopup".equals(methodId)) {
				showCouponPopup(app);
			} else if ("showStartingPromotionPopups".equals(methodId)) {
				showStartingPromotionPopups(app);
			} else if ("showEndingPromotionPopups".equals(methodId)) {
				showEndingPromotionPopups(app);
			} else if ("showCSView".equals(methodId)) {
				NZSupport.showCSView((Activity) myCtx);
			} else if ("showNoticeView".equals(methodId)) {
				// Without a noticeKey, the callback variant is used and reports result and
				// deepLinkUrl back. With a key, that specific notice is shown and nothing is
				// reported.
				String noticeKey = app.optString("noticeKey");
				
				if (TextUtils.isEmpty(noticeKey))
					showNoticeView(app);
				else
					NZSupport.showNoticeView((Activity) myCtx, noticeKey);
			} else if ("showEventView".equals(methodId)) {
				// eventKey and termsCode are passed on as-is. optString yields "" when they are
				// missing, and neither view reports back.
				String eventKey = app.optString("eventKey");
				NZSupport.showEventView((Activity) myCtx, eventKey);
			} else if ("showTermsView".equals(methodId)) {
				String termsCode = app.optString("termsCode");
				NZTerms.showTermsView((Activity) myCtx, termsCode);
			}

		} catch (JSONException e) {
			Log.d(TAG, "extendFunc JSONException:" + e.getMessage());
		}

	}

	/**
	 * Resumes an existing session on request from extendFunc. The Boolean content says whether a
	 * stored authorization exists. If authorized, it fills the same properties as sdkLogin and
	 * reports loginDone(0). If not authorized it reports 101, and a failed call reports 102.
	 * Neither of those paths clears the stored properties, unlike sdkLogin.
	 */
	private void start() {

		Log.d(TAG, "NZApplication.start");

		NZApplication.start((Activity) myCtx,
				new NZResultCallback<Boolean>() {

					@Override
					public void onResult(NZResult<Boolean> result) {
						Log.d(TAG, "NZApplication.start: " + result.toString());

						if (result.isSuccess()) {
							boolean authorized = result.getContent();
							if (authorized) {

								final String playerId = NZLocalPlayer
										.getCurrentPlayer().getPlayerId();
								final String accessToken = NZAuth
										.getZinnyAccessToken();

								// account info
								final NZIdpAccount idpAccount = NZAuth
										.getIdpAccount();

								UniSdkUtils.d(TAG, "playerId:" + playerId);

								setPropStr("UIN", playerId); // player id
								setPropStr("SESSION", accessToken); // token

								if (idpAccount != null) {
									setPropStr("USER_ID",
											idpAccount.getIdpUserId()); // Idp user
																	// id
								}
								setPropInt("LOGIN_STAT", 1);
								loginDone(0);

							} else {
								Log.d(TAG, "not authorized");

								loginDone(101);
							}
						} else {
							Log.d(TAG, "NZApplication.start resultCode: "
									+ result.toString());

							Log.d(TAG, "result fail");

							loginDone(102);

						}

					}
				});

	}

	/**
	 * Reports only {"result": success} back to the caller. The login properties are left untouched
	 * here.
	 */
	private void requestUnregister(final JSONObject app) {

		NZAuth.requestUnregister(new NZResultCallback<Void>() {
			@Override
			public void onResult(NZResult<Void> result) {
				Log.d(TAG, "requestUnregister: " + result.toString());
				try {
					app.put("result", result.isSuccess());
					// output
					extendFuncCall(app.toString());

				} catch (JSONException e) {
					Log.d(TAG, "requestUnregister JSONException:"
							+ e.getMessage());

				}
			}
		});
	}

	/**
	 * Like requestUnregister, this only echoes the success flag. Any session cleanup after
	 * unregistering is up to the caller, for example by calling logout.
	 */
	private void unregister(final JSONObject app) {

		NZAuth.unregister(new NZResultCallback<Void>() {
			@Override
			public void onResult(NZResult<Void> result) {
				Log.d(TAG, "unregister: " + result.toString());
				try {
					app.put("result", result.isSuccess());
					// output
					extendFuncCall(app.toString());

				} catch (JSONException e) {
					Log.d(TAG, "unregister JSONException:" + e.getMessage());

				}
			}
		});
	}

	/**
	 * isEnablePush defaults to true when absent, and any pushOption except "night" is normalized
	 * to "player". So {"methodId":"enablePush"} enables the player option.
	 */
	private void enablePush(final JSONObject app) {

		String pushOption = app.optString("pushOption");
		boolean isEnable = app.optBoolean("isEnablePush", true);

		// default player
		pushOption = "night".equals(pushOption) ? "night" : "player";

		NZPush.enablePush(pushOption, isEnable, new NZResultCallback<Void>() {
			@Override
			public void onResult(NZResult<Void> result) {
				Log.d(TAG, "enablePush: " + result.toString());
				try {
					app.put("result", result.isSuccess());
					// output
					extendFuncCall(app.toString());

				} catch (JSONException e) {
					Log.d(TAG, "unregister JSONException:" + e.getMessage());

				}
			}
		});
	}

	/**
	 * The caller only learns whether the popup call succeeded, through the "result" field.
	 */
	private void showCouponPopup(final JSONObject app) {

		NZCoupon.showCouponPopup((Activity) myCtx,
				new NZResultCallback<Void>() {

					@Override
					public void onResult(NZResult<Void> result) {
						Log.d(TAG, "showCouponPopup: " + result.toString());

						if (result.isSuccess()) // success
						{

						}

						try {
							app.put("result", result.isSuccess());
							// output
							extendFuncCall(app.toString());

						} catch (JSONException e) {
							Log.d(TAG, "unregister JSONException:"
									+ e.getMessage());

						}

					}
				});
	}

	/**
	 * A null callback content is sent as an empty deepLinkUrl, so the caller always finds the key
	 * present as a string.
	 */
	private void showStartingPromotionPopups(final JSONObject app) {

		NZPromotionUI.showStartingPromotionPopups((Activity) myCtx,
				new NZResultCallback<String>() {
					@Override
					public void onResult(NZResult<String> result) {
						Log.d(TAG,
								"showStartingPromotionPopups: "
										+ result.toString());

						try {
							app.put("result", result.isSuccess());
							app.put("deepLinkUrl",
									(result.getContent() == null ? "" : result
											.getContent()));

							// output
							extendFuncCall(app.toString());

						} catch (JSONException e) {
							Log.d(TAG, "unregister JSONException:"
									+ e.getMessage());

						}
					}
				});
	}

	/**
	 * Reports result and deepLinkUrl back in the same way as the starting popups, with a null
	 * content sent as "".
	 */
	private void showEndingPromotionPopups(final JSONObject app) {

		NZPromotionUI.showEndingPromotionPopups((Activity) myCtx,
				new NZResultCallback<String>() {
					@Override
					public void onResult(NZResult<String> result) {
						Log.d(TAG,
								"showEndingPromotionPopups: "
										+ result.toString());

						try {
							app.put("result", result.isSuccess());
							app.put("deepLinkUrl",
									(result.getContent() == null ? "" : result
											.getContent()));

							// output
							extendFuncCall(app.toString());

						} catch (JSONException e) {
							Log.d(TAG, "unregister JSONException:"
									+ e.getMessage());

						}
					}
				});
	}

	/**
	 * Used only when no noticeKey was given. The optional deep link from the notice view is sent
	 * back as deepLinkUrl, with null sent as "".
	 */
	private void showNoticeView(final JSONObject app) {

		NZSupport.showNoticeView((Activity) myCtx,
				new NZResultCallback<String>() {
					@Override
					public void onResult(NZResult<String> result) {
						Log.d(TAG, "showNoticeView: " + result.toString());

						try {
							app.put("result", result.isSuccess());
							app.put("deepLinkUrl",
									(result.getContent() == null ? "" : result
											.getContent()));

							// output
							extendFuncCall(app.toString());

						} catch (JSONException e) {
							Log.d(TAG, "unregister JSONException:"
									+ e.getMessage());

						}
					}
				});
	}


	/**
	 * Reads the IdP from the library's current account on each call, not from stored properties.
	 * The mapping is kakao2→1, zd3→2, facebook→4 and google→5. No account, or any other code,
	 * gives 0.
	 */
	@Override
	public int getAuthType() {
		int authType = 0;

		NZIdpAccount idpAccount = NZAuth.getIdpAccount();
		if (idpAccount != null) {
			String strAuthType = idpAccount.getIdpCode();
			if ("kakao2".equals(strAuthType)) {
				authType = 1;
			} else if ("facebook".equals(strAuthType)) {
				authType = 4;
			} else if ("google".equals(strAuthType)) {
				authType = 5;
			} else if ("zd3".equals(strAuthType)) {
				authType = 2;
			}
		}

		return authType;

	}

	/**
	 * Uses the same IdP lookup as getAuthType, with "kakao2" reported as "native" and "zd3" as
	 * "guest". No account, or any unknown code, gives "unlogin".
	 */
	@Override
	public String getAuthTypeName() {

		String authTypeName = "unlogin";
		NZIdpAccount idpAccount = NZAuth.getIdpAccount();
		if (idpAccount != null) {
			String strAuthType = idpAccount.getIdpCode();
			if ("kakao2".equals(strAuthType)) {
				authTypeName = "native";
			} else if ("facebook".equals(strAuthType)) {
				authTypeName = "facebook";
			} else if ("google".equals(strAuthType)) {
				authTypeName = "google";
			} else if ("zd3".equals(strAuthType)) {
				authTypeName = "guest";
			}
		}

		return authTypeName;

	}

	/**
	 * A fixed channel identifier that is independent of which IdP the player used.
	 */
	@Override
	public String getChannel() {
		return "kakaokr";
	}

	@Override
	public String getSDKVersion() {
		return "2.21.2";
	}

	@Override
	public String getUniSDKVersion() {
		return "2.21.2";
	}

	@Override
	public void upLoadUserInfo() {

	}

	@Override
	public void exit() {
		super.exit();
	}

	@Override
	public void openManager() {
		// no implement
	}

}
