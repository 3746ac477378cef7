/*
 * Tests the game-side Kakao wrapper against the GameAPI stub. Each test logs in through SdkKakao,
 * calls one Kakao request and checks the last message logged under tag NativeInterface, which is
 * what reached the engine. LOGIN_TYPE "kakao" signs in with the kakao2 idp that GameAPI requires;
 * "guest" signs in with another idp, so GameAPI answers onNotSignedUp. setUp gives every test a
 * fresh activity, an initialized SdkKakao and an initialized Kakao.
 */
package com.netease.g49;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.ntunisdk.SdkKakao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KakaoTest {
	private SdkKakao sdk;
	private Kakao kakao;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = new SdkKakao(activity);
		sdk.init(code -> { });
		kakao = new Kakao(activity);
		kakao.initialize();
	}

	// What reached the engine: the last NativeInterface log line.
	static String engine() {
		// Log items are kept in order, so the last one is the newest; with none, the result is
		// null, and the assertTrue calls that use it as their message then fail with a
		// NullPointerException.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("NativeInterface");
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	private void login(String loginType) {
		sdk.setPropStr("LOGIN_TYPE", loginType);
		sdk.login();
	}

	@Test
	public void registeredFriends() {
		login("kakao");
		// Offset 0, limit 10: the whole registered list fits, and the count after the list is the
		// full list size, 2.
		assertTrue(kakao.requestRegisteredFriends(0, 10));
		assertEquals("NativeKakaoRegisteredFriendsResponse[[uuid-jisoo, uuid-hyun], 2]", engine());
	}

	@Test
	public void invitableFriends() {
		login("kakao");
		// GameAPI.page takes subList(min(1, 4), min(3, 4)), the second and third of the four
		// invitable friends, while the count stays 4.
		kakao.requestInvitableFriends(1, 2);
		assertEquals("NativeKakaoInvitableFriendsResponse[[uuid-sora, uuid-taeho], 4]", engine());
	}

	@Test
	public void recommendedInvitableFriends() {
		login("kakao");
		kakao.requestRecommendedInvitableFriends(0, 10);
		assertEquals("NativeKakaoRecommendedInvitableFriendsResponse[[uuid-dami, uuid-taeho], 2]", engine());
	}

	@Test
	public void friendListErrors() {
		// No login means no idp account, so GameAPI calls onSessionClosed; only the start of the
		// message is fixed.
		kakao.requestRegisteredFriends(0, 10);
		assertTrue(engine(), engine().startsWith("NativeKakaoResponseErrorResult[Calling requestRegisteredFriends, session is closed,"));
		login("guest");
		kakao.requestInvitableFriends(0, 10);
		assertEquals("NativeKakaoResponseErrorResult[Calling requestInvitableFriends, not signed up.]", engine());
		login("kakao");
		// Offset 2 of 2 registered friends gives subList(2, 2), an empty page with the total still
		// 2.
		kakao.requestRegisteredFriends(2, 10);
		assertEquals("NativeKakaoRegisteredFriendsResponse[[], 2]", engine());
	}

	@Test
	public void inviteAListedFriend() {
		login("kakao");
		kakao.requestInvitableFriends(0, 10);
		// The uuid must have come back from an earlier invitable list; a uuid that was never
		// listed fails, as inviteErrors shows.
		assertTrue(kakao.requestSendInviteMessage("uuid-sora", "68", "Minji", "S1", 1));
		assertEquals("NativeKakaoSendInviteMessageResponse[true]", engine());
	}

	@Test
	public void inviteARecommendedFriend() {
		login("kakao");
		kakao.requestRecommendedInvitableFriends(0, 10);
		assertTrue(kakao.requestSendRecommendedInviteMessage("uuid-dami", "68", "Minji", "S1", 1));
		assertEquals("NativeKakaoSendRecommendedInviteMessageResponse[true]", engine());
	}

	@Test
	public void inviteErrors() {
		login("kakao");
		kakao.requestRegisteredFriends(0, 10);
		kakao.requestInvitableFriends(0, 10);
		assertFalse(kakao.requestSendInviteMessage("uuid-nobody", "68", "Minji", "S1", 1));
		assertEquals("NativeKakaoResponseErrorResult[Calling requestSendInviteMessage, friendInfo is null.]", engine());
		// listed as invitable, not as recommended
		assertFalse(kakao.requestSendRecommendedInviteMessage("uuid-sora", "68", "Minji", "S1", 1));
		// uuid-jisoo was listed by the registered-friends call, so the send goes out, but
		// GameAPI.invite refuses a registered friend and answers onSuccess(false).
		kakao.requestSendInviteMessage("uuid-jisoo", "68", "Minji", "S1", 1);
		assertEquals("NativeKakaoResponseErrorResult[Calling requestSendInviteMessage, cb false.]", engine());
		// clear() forgets the listed friends, so uuid-sora, listed before, no longer resolves.
		assertTrue(kakao.clear());
		assertFalse(kakao.requestSendInviteMessage("uuid-sora", "68", "Minji", "S1", 1));
		assertEquals("NativeKakaoResponseErrorResult[Calling requestSendInviteMessage, friendInfo is null.]", engine());
	}

	@Test
	public void networkFailuresReachTheEngine() {
		login("kakao");
		kakao.requestInvitableFriends(0, 10);
		// Set after the invitable list was fetched, so uuid-sora is still listed for the invite
		// below. GameAPI.signedIn fails with -10 before it checks the idp.
		System.setProperty("kakao.friends", "stubs/unreachable.json");
		try {
			kakao.requestRegisteredFriends(0, 10);
			assertEquals("NativeKakaoResponseErrorResult[Calling requestRegisteredFriends, failure,ErrorResult{errorCode=-10, errorMessage=cannot reach stubs/unreachable.json}]", engine());
			kakao.requestInvitableFriends(0, 10);
			assertTrue(engine(), engine().startsWith("NativeKakaoResponseErrorResult[Calling requestInvitableFriends, failure,"));
			kakao.requestRecommendedInvitableFriends(0, 10);
			assertTrue(engine(), engine().startsWith("NativeKakaoResponseErrorResult[Calling requestRecommendedInvitableFriends, failure,"));
			kakao.requestSendInviteMessage("uuid-sora", "68", "Minji", "S1", 1);
			assertTrue(engine(), engine().startsWith("NativeKakaoResponseErrorResult[Calling requestSendInviteMessage, failure,"));
		} finally {
			// System properties are shared by the whole JVM; left set, they would make every later
			// GameAPI call fail.
			System.clearProperty("kakao.friends");
		}
	}

	@Test
	public void requestMe() {
		login("kakao");
		kakao.requestMe();
		assertEquals("NativeKakaoRequestMe[1234567890, me-uuid-0001, Minji, https://localhost/thumbs/minji.png]", engine());
	}

	@Test
	public void invitationEvent() {
		login("kakao");
		kakao.requestInvitationEvent(3);
		assertEquals("NativeKakaoInvitationEventResponse[kakaogame://invitation/3/me-uuid-0001]", engine());
		kakao.requestInvitationEvent(0);
		assertTrue(engine(), engine().startsWith("NativeKakaoResponseErrorResult[Invitation Response is failed, "));
	}

	@Test
	public void invitationStatesCountTheInvitesOfTheEvent() {
		login("kakao");
		kakao.requestInvitableFriends(0, 10);
		kakao.requestRecommendedInvitableFriends(0, 10);
		// Event 42 gets one invitable and one recommended invite, and 43 gets one, so the count
		// for 42 is 2. No other test uses 42, so the static count in GameAPI starts from zero.
		kakao.requestSendInviteMessage("uuid-sora", "68", "Minji", "S1", 42);
		kakao.requestSendRecommendedInviteMessage("uuid-taeho", "68", "Minji", "S1", 42);
		kakao.requestSendInviteMessage("uuid-yuna", "68", "Minji", "S1", 43);
		kakao.requestInvitationStates(42);
		assertEquals("NativeKakaoInvitationStatesResponse[2]", engine());
	}

	@Test
	public void unreadMessageCount() {
		// Before any login this fails; a guest login is enough afterwards, unlike the GameAPI
		// requests, which need kakao2.
		kakao.loadUnreadMessageCount("box");
		assertEquals("NativeKakaoResponseErrorResult[Calling loadUnreadMessageCount is failed.]", engine());
		login("guest");
		kakao.loadUnreadMessageCount("box");
		assertEquals("NativeNZMessageUnreadMessageCountResponse[0]", engine());
	}
}
