/*
 * Tests SocialNtsdk's sharing through SdkKakao: shareToFriend builds a ShareInfo that SdkKakao
 * logs as "shareInfo:..." under tag UniSDK kakao. The outcome comes back through the share
 * listener and reaches the engine as NativeOnShareFinished. Each test creates a fresh activity, an
 * initialized SdkKakao and a SocialNtsdk registered as its share listener; tests that share twice
 * clear the log in between.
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

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SocialNtsdkTest {
	private SdkKakao sdk;
	private SocialNtsdk social;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = new SdkKakao(activity);
		sdk.init(code -> { });
		social = new SocialNtsdk(activity);
		social.initialize();
		sdk.setShareListener(social);
	}

	// The ShareInfo that reached SdkKakao.share.
	private static String shared() {
		// Returns the first matching line, not the last, which is why tests call ShadowLog.clear()
		// before a second share.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UniSDK kakao")) {
			if (item.msg.startsWith("shareInfo:")) {
				return item.msg;
			}
		}
		return null;
	}

	@Test
	public void hasShareApp() {
		assertTrue(social.hasShareApp(SocialNtsdk.SOCIAL_KAKAO_STORY));
		assertTrue(social.hasShareApp(SocialNtsdk.SOCIAL_KAKAO_FACEBOOK));
		assertFalse(social.hasShareApp(SocialNtsdk.SOCIAL_WEIXIN));
		assertFalse(social.hasShareApp(99));
	}

	@Test
	public void shareToKakaoStoryFinishesInTheEngine() {
		// A default login signs in with kakao2, which the story share needs in GameAPI.
		sdk.login();
		assertTrue(social.shareToFriend(SocialNtsdk.SOCIAL_KAKAO_STORY, "t", "hello", "12", false));
		assertTrue(shared(), shared().contains("channel=110, type=null, title=null, text=hello, link=null, image=null, templateId=12,"));
		// Besides true, the engine gets 1, the same value SdkKakaoTest reads from SHARE_ERR_CODE
		// after a successful story share.
		assertEquals("NativeOnShareFinished[true, 1]", KakaoTest.engine());
	}

	@Test
	public void shareToKakaoStoryImageOrDefaultTemplate() {
		sdk.login();
		// Here the fourth argument is an image path and lands in image, where "12" above landed in
		// templateId; with neither, templateId falls back to 68.
		social.shareToFriend(SocialNtsdk.SOCIAL_KAKAO_STORY, "t", "hello", "/sdcard/shot.png", false);
		assertTrue(shared(), shared().contains("image=/sdcard/shot.png, templateId=null,"));
		ShadowLog.clear();
		social.shareToFriend(SocialNtsdk.SOCIAL_KAKAO_STORY, "t", "hello", null, false);
		assertTrue(shared(), shared().contains("image=null, templateId=68,"));
	}

	@Test
	public void shareFailsWhenTheSessionIsClosedOrTheTypeUnknown() {
		// Type 99 is refused before SdkKakao.share is called, so nothing is logged.
		assertFalse(social.shareToFriend(99, "t", "hello", null, false));
		assertEquals(null, shared());
		social.shareToFriend(SocialNtsdk.SOCIAL_KAKAO_STORY, "t", "hello", null, false);
		// No login, so the failure code is GameAPI's SESSION_CLOSED, -401.
		assertEquals("NativeOnShareFinished[false, -401]", KakaoTest.engine());
	}

	@Test
	public void linkAndImageSharesScaleTheImage() throws Exception {
		File png = File.createTempFile("share", ".png");
		png.deleteOnExit();
		// A 2560x1440 image gives a 150x84 thumb (1440 * 150 / 2560 = 84.375 → 84). With the last
		// argument true, a 1280x720 bitmap is also attached.
		ImageIO.write(new BufferedImage(2560, 1440, BufferedImage.TYPE_INT_RGB), "png", png);
		// With the https text on this channel, the share becomes TYPE_LINK, with the text copied
		// into link and no image path kept.
		social.shareToFriend(SocialNtsdk.SOCIAL_KAKAO_FACEBOOK, "t", "https://localhost/a", png.getPath(), false);
		assertTrue(shared(), shared().endsWith("type=TYPE_LINK, title=t, text=https://localhost/a, link=https://localhost/a, image=null, templateId=null, thumb=150x84, bitmap=null}"));
		ShadowLog.clear();
		social.shareToFriend(SocialNtsdk.SOCIAL_WEIXIN, "t", "look", png.getPath(), true);
		assertTrue(shared(), shared().endsWith("channel=102, type=null, title=t, text=look, link=null, image=null, templateId=null, thumb=150x84, bitmap=1280x720}"));
	}
}
