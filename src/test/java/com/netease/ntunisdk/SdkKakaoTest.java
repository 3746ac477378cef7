/*
 * Tests SdkKakao from the host's side. Each test builds a fresh activity and SdkKakao, collects
 * init and share outcomes in the finished list, and reads what the game was told from the log
 * lines tagged UniSDK (loginDone, logoutDone, checkOrderDone, extendFuncCall). Login and the Kakao
 * calls go through the Zinny and GameAPI stubs, so the ids, sessions and error codes expected here
 * are theirs. Order matters: login before init reports 10, and the share and friend calls need a
 * kakao2 login first.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.ShareInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkKakaoTest {
	private Activity activity;
	private SdkKakao sdk;
	private final List<Object> finished = new ArrayList<Object>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = new SdkKakao(activity);
		// finished thus holds the "init N" strings and the share results as Booleans, in the order
		// they arrived.
		sdk.setShareListener(success -> finished.add(success));
	}

	private void init() {
		sdk.init(code -> finished.add("init " + code));
	}

	private void login(String loginType) {
		sdk.setPropStr("LOGIN_TYPE", loginType);
		sdk.login();
	}

	private static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	// What reached the game through the host: its log lines, tag UniSDK.
	private static List<String> game() {
		return logs("UniSDK");
	}

	private static String last() {
		List<String> lines = game();
		return lines.isEmpty() ? null : lines.get(lines.size() - 1);
	}

	@Test
	public void initSetsFeaturesAndFinishesWithZero() {
		init();
		assertEquals("[init 0]", finished.toString());
		// The default 0 passed to getPropInt makes a missing property fail the test.
		assertEquals(1, sdk.getPropInt("FEATURE_NEED_UNITED_LOGIN", 0));
		assertEquals(1, sdk.getPropInt("FEATURE_HAS_GUEST_BIND", 0));
		// After init, resume tells the game nothing, unlike resume before init.
		sdk.sdkOnResume();
		assertTrue(game().isEmpty());
	}

	@Test
	public void loginWithKakaoSetsThePropsThenReportsZero() {
		init();
		// No LOGIN_TYPE is set, which logs in as kakao; USER_ID is the profile id that requestMe
		// also returns.
		sdk.login();
		assertEquals("loginDone 0", last());
		assertEquals(1, sdk.getPropInt("LOGIN_STAT", 0));
		assertEquals("1234567890", sdk.getPropStr("USER_ID"));
		assertEquals(sdk.getPropStr("UIN"), sdk.getLoginUid());
		assertTrue(sdk.getLoginSession().startsWith("token-"));
		assertEquals("native", sdk.getAuthTypeName());
	}

	@Test
	public void loginFailures() {
		// Login before init reports 10 and clears even a stale UIN. After init, a finished
		// activity makes login report 1 and leaves UIN as it was.
		sdk.setPropStr("UIN", "stale");
		sdk.login();
		assertEquals("loginDone 10", last());
		assertNull(sdk.getPropStr("UIN"));

		init();
		activity.finish();
		sdk.setPropStr("UIN", "kept");
		sdk.login();
		assertEquals("loginDone 1", last());
		assertEquals("kept", sdk.getPropStr("UIN"));
	}

	@Test
	public void authTypeFollowsTheIdpOfEachLoginType() {
		init();
		// Before any login, the auth type is 0, named "unlogin".
		assertEquals(0, sdk.getAuthType());
		assertEquals("unlogin", sdk.getAuthTypeName());
		String[][] cases = {{"guest", "2", "guest"}, {"facebook", "4", "facebook"}, {"google", "5", "google"}, {"", "1", "native"}};
		for (String[] c : cases) {
			login(c[0]);
			// Each login replaces the previous one without a logout; c[0] names the failing case
			// in the assertion message.
			assertEquals(c[0], Integer.parseInt(c[1]), sdk.getAuthType());
			assertEquals(c[2], sdk.getAuthTypeName());
		}
	}

	@Test
	public void guestBindKeepsTheGuestPropsAndSetsTheNewOnes() {
		init();
		login("guest");
		String uid = sdk.getLoginUid(), session = sdk.getLoginSession();
		sdk.setPropStr("LOGIN_TYPE", "google");
		// Binding keeps the guest's uid but gives a new session. The guest's uid and session stay
		// in ORIGIN_GUEST_UID and ORIGIN_GUEST_SESSION, and the auth type becomes google's 5.
		sdk.guestBind();
		assertEquals("loginDone 0", last());
		assertEquals(uid, sdk.getPropStr("ORIGIN_GUEST_UID"));
		assertEquals(session, sdk.getPropStr("ORIGIN_GUEST_SESSION"));
		assertEquals(uid, sdk.getLoginUid());
		assertFalse(session.equals(sdk.getLoginSession()));
		assertEquals(5, sdk.getAuthType());
	}

	@Test
	public void guestBindFailures() {
		init();
		// Binding with no login reports 10 and clears UIN, as a login before init does.
		sdk.setPropStr("UIN", "stale");
		sdk.guestBind();
		assertEquals("loginDone 10", last());
		assertNull(sdk.getPropStr("UIN"));

		// the kakao2 account already has its own player
		sdk.login();
		// The kakao2 account got its player from the login above, so binding the guest to it fails
		// with 10 and the uid becomes "".
		login("guest");
		sdk.setPropStr("LOGIN_TYPE", "kakao");
		sdk.guestBind();
		assertEquals("loginDone 10", last());
		assertEquals("", sdk.getLoginUid());
	}

	@Test
	public void sessionAndUidWhenNotLoggedIn() {
		init();
		assertEquals("not_login", sdk.getLoginSession());
		assertEquals("", sdk.getLoginUid());
	}

	@Test
	public void resumeBeforeInitAsksForRelogin() {
		// Before init, resume asks the game to log in again with code 12 exactly once; pause adds
		// nothing.
		sdk.sdkOnResume();
		sdk.sdkOnPause();
		assertEquals("[loginDone 12]", game().toString());
	}

	@Test
	public void logoutClearsThePropsOrReportsOne() {
		init();
		// Logout with no login reports 1; after a login it reports 0 and clears the session and
		// USER_ID.
		sdk.logout();
		assertEquals("logoutDone 1", last());
		sdk.login();
		sdk.logout();
		assertEquals("logoutDone 0", last());
		assertEquals("not_login", sdk.getLoginSession());
		assertNull(sdk.getPropStr("USER_ID"));
	}

	@Test
	public void checkOrderWithNothingPackedFailsTheOrder() {
		init();
		sdk.checkOrder(new OrderInfo("gem_100"));
		// The reply carries the product id back with orderStatus 3; the text of the reason is not
		// fixed.
		assertTrue(last(), last().startsWith("checkOrderDone {\"productId\":\"gem_100\",\"orderStatus\":3,\"orderErrReason\":"));
	}

	@Test
	public void startRestoresAStoredSession() {
		// Before init start reports 102, and after init with nothing stored it reports 101. After
		// a login and resetCommonProp, it reports 0 with USER_ID and hasLogin as after a login.
		sdk.extendFunc("{\"methodId\":\"start\"}");
		assertEquals("loginDone 102", last());
		init();
		sdk.extendFunc("{\"methodId\":\"start\"}");
		assertEquals("loginDone 101", last());
		sdk.login();
		sdk.resetCommonProp();
		sdk.extendFunc("{\"methodId\":\"start\"}");
		assertEquals("loginDone 0", last());
		assertEquals("1234567890", sdk.getPropStr("USER_ID"));
		assertTrue(sdk.hasLogin());
	}

	@Test
	public void unregisterRepliesAndDeletesThePlayer() {
		init();
		sdk.login();
		String uid = sdk.getLoginUid();
		// The first unregister deletes the player and replies true, the second finds none and
		// replies false. The next login then gets a new uid.
		sdk.extendFunc("{\"methodId\":\"requestUnregister\"}");
		assertEquals("extendFuncCall {\"methodId\":\"requestUnregister\",\"result\":true}", last());
		sdk.extendFunc("{\"methodId\":\"unregister\"}");
		assertEquals("extendFuncCall {\"methodId\":\"unregister\",\"result\":true}", last());
		sdk.extendFunc("{\"methodId\":\"unregister\"}");
		assertEquals("extendFuncCall {\"methodId\":\"unregister\",\"result\":false}", last());
		sdk.login();
		assertFalse(uid.equals(sdk.getLoginUid()));
	}

	@Test
	public void pushOptionsAreSetAndRead() {
		init();
		sdk.login();
		// The reply repeats the request's fields and adds result. Reading the same option gives
		// back the stored false; reading with no option gives true.
		sdk.extendFunc("{\"methodId\":\"enablePush\",\"pushOption\":\"night\",\"isEnablePush\":false}");
		assertEquals("extendFuncCall {\"methodId\":\"enablePush\",\"pushOption\":\"night\",\"isEnablePush\":false,\"result\":true}", last());
		sdk.extendFunc("{\"methodId\":\"isEnablePush\",\"pushOption\":\"night\"}");
		assertEquals("extendFuncCall {\"methodId\":\"isEnablePush\",\"pushOption\":\"night\",\"isEnablePush\":false}", last());
		sdk.extendFunc("{\"methodId\":\"isEnablePush\"}");
		assertEquals("extendFuncCall {\"methodId\":\"isEnablePush\",\"isEnablePush\":true}", last());
	}

	@Test
	public void couponPopupRepliesWithItsResult() {
		init();
		// The coupon popup replies false before a login and true after one.
		sdk.extendFunc("{\"methodId\":\"showCouponPopup\"}");
		assertEquals("extendFuncCall {\"methodId\":\"showCouponPopup\",\"result\":false}", last());
		sdk.login();
		sdk.extendFunc("{\"methodId\":\"showCouponPopup\"}");
		assertEquals("extendFuncCall {\"methodId\":\"showCouponPopup\",\"result\":true}", last());
	}

	@Test
	public void popupsAndNoticeReplyWithADeepLink() {
		init();
		for (String method : new String[] {"showStartingPromotionPopups", "showEndingPromotionPopups", "showNoticeView"}) {
			sdk.extendFunc("{\"methodId\":\"" + method + "\"}");
			// Each of the three replies true with an empty deepLinkUrl.
			assertEquals("extendFuncCall {\"methodId\":\"" + method + "\",\"result\":true,\"deepLinkUrl\":\"\"}", last());
		}
	}

	@Test
	public void viewsOpenWithNoReply() {
		init();
		sdk.extendFunc("{\"methodId\":\"showCSView\"}");
		sdk.extendFunc("{\"methodId\":\"showNoticeView\",\"noticeKey\":\"n1\"}");
		sdk.extendFunc("{\"methodId\":\"showEventView\",\"eventKey\":\"e1\"}");
		sdk.extendFunc("{\"methodId\":\"showTermsView\",\"termsCode\":\"t1\"}");
		// Truncated JSON gets no reply and throws nothing out of extendFunc. The views themselves
		// only log under tag Zinny, showCSView with an empty key after the space.
		sdk.extendFunc("{\"methodId\":");
		assertTrue(game().isEmpty());
		assertEquals("[showCSView , showNoticeView n1, showEventView e1, showTermsView t1]", logs("Zinny").toString());
	}

	/**
	 * Channel 110 with template 68; the image decides whether a photo or a template story is
	 * posted.
	 */
	private static ShareInfo story(String image) {
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setShareChannel(110);
		shareInfo.setText("hello");
		shareInfo.setTemplateId("68");
		shareInfo.setImage(image);
		return shareInfo;
	}

	@Test
	public void shareToKakaoStory() {
		init();
		sdk.login();
		// An image posts a photo story and sets SHARE_ERR_CODE to 1. It is reset to 0 so the
		// second check proves that the template share set it again. The empty template fails in
		// GameAPI.requestPostStory, which gives false between the two trues; index 0 of finished
		// is "init 0".
		sdk.share(story("/sdcard/shot.png"));
		assertEquals(1, sdk.getPropInt("SHARE_ERR_CODE", 0));
		sdk.setPropInt("SHARE_ERR_CODE", 0);
		ShareInfo template = story(null);
		template.setTemplateId("");
		sdk.share(template);
		sdk.share(story(null));
		assertEquals(1, sdk.getPropInt("SHARE_ERR_CODE", 0));
		assertEquals("[true, false, true]", finished.subList(1, 4).toString());
		assertTrue(logs("UniSDK kakao").contains("MyStoryInfo result:MyStoryInfo{image=/sdcard/shot.png, content=hello}"));
	}

	@Test
	public void shareFailures() {
		init();
		sdk.share(story("/sdcard/shot.png"));
		// No login gives GameAPI's -401; the guest login below gives -1, not GameAPI's -101.
		assertEquals(-401, sdk.getPropInt("SHARE_ERR_CODE", 0));
		login("guest");
		sdk.share(story(null));
		assertEquals(-1, sdk.getPropInt("SHARE_ERR_CODE", 0));
		ShareInfo facebook = story(null);
		facebook.setShareChannel(108);
		sdk.share(facebook);
		login("kakao");
		System.setProperty("kakao.friends", "stubs/unreachable.json");
		try {
			sdk.share(story("/sdcard/shot.png"));
			sdk.share(story(null));
		} finally {
			System.clearProperty("kakao.friends");
		}
		// The unreachable data file gives -10, GameAPI's NETWORK_ERROR.
		assertEquals(-10, sdk.getPropInt("SHARE_ERR_CODE", 0));
		// Five shares fail but four false entries were added, so one of these failing shares does
		// not call the listener.
		assertEquals("[init 0, false, false, false, false]", finished.toString());
	}
}
