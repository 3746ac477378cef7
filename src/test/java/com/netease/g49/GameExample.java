/*
 * Drives the SDK from a script: the objects are wired once, then each script line is sent by
 * reflection to a public method of one of four targets. The space-separated arguments are
 * converted to that method's parameter types. Output is prefixed "> " for the echoed command, "= "
 * for the return value ("void" for void methods) and "! " for an exception. An exception thrown
 * inside the invoked method is printed unwrapped.
 */
package com.netease.g49;

import android.app.Activity;

import com.netease.ntunisdk.SdkKakao;
import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

// The start: does the hosts' part (the UniSDK host creates and inits SdkKakao, the game sets
// SocialNtsdk as its share listener and creates Kakao), then runs each line of the file that
// -Dcommands names: "target method args...", target sdk, kakao, social or system (the properties).
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void run() throws Exception {
		// Sends android.util.Log output to the console, so the SDK's log lines appear between the
		// echoed commands.
		ShadowLog.stream = System.out;
		// setup() takes the activity through create, start and resume, so the SDK gets a live
		// activity.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkKakao sdk = new SdkKakao(activity);
		sdk.init(new OnFinishInitListener() {
			@Override
			public void finishInit(int code) {
				System.out.println("finishInit " + code);
			}
		});
		SocialNtsdk social = new SocialNtsdk(activity);
		// The same SocialNtsdk instance is both the share listener and the "social" target, so
		// shares started from the script come back to it.
		sdk.setShareListener(social);
		Map<String, Object> targets = new HashMap<String, Object>();
		targets.put("sdk", sdk);
		targets.put("social", social);
		targets.put("kakao", new Kakao(activity));
		// Lets a script change system properties, for example "system setProperty kakao.friends
		// stubs/unreachable.json", which GameAPI reads on every call so that later requests fail
		// as if the network were out of reach.
		targets.put("system", System.getProperties());

		// A relative default path, so it resolves against the working directory of the test run.
		String file = System.getProperty("commands", "src/test/java/com/netease/g49/commands.txt");
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			// Limit 3 keeps the arguments whole: "kakao requestInvitableFriends 0 10" gives
			// ["kakao", "requestInvitableFriends", "0 10"]. A one-word line makes words[1] throw,
			// and an unknown target gives null to call; both end in the "!" branch and the loop
			// goes on.
			String[] words = line.split(" +", 3);
			try {
				System.out.println("= " + call(targets.get(words[0]), words[1], words.length > 2 ? words[2] : ""));
			} catch (InvocationTargetException e) {
				System.out.println("! " + e.getCause());
			} catch (Exception e) {
				System.out.println("! " + e);
			}
		}
	}

	/**
	 * Takes the first public method with that name in getMethods order, which Java leaves
	 * unspecified; overloads are not told apart by argument count or types.
	 */
	private static Object call(Object target, String name, String rest) throws Exception {
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(name)) {
				Class<?>[] types = method.getParameterTypes();
				// Limit n puts the remaining text, spaces included, into the last parameter: "a b
				// c" for two parameters gives "a" and "b c". A method without parameters ignores
				// the rest.
				String[] words = types.length == 0 ? new String[0] : rest.split(" ", types.length);
				if (words.length < types.length) {
					throw new IllegalArgumentException(name + " takes " + types.length + " arguments");
				}
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					args[i] = convert(types[i], words[i]);
				}
				Object result = method.invoke(target, args);
				// invoke returns null for a void method, so "void" is printed instead, to tell it
				// apart from a null result.
				return method.getReturnType() == void.class ? "void" : result;
			}
		}
		throw new NoSuchMethodException(name);
	}

	/**
	 * "null" gives null for any type; for an int parameter, invoke then throws
	 * IllegalArgumentException, printed by the loop. Any other parameter type gets the String as
	 * it is, for example a product id such as "gem_100" for OrderInfo.
	 */
	private static Object convert(Class<?> type, String word) {
		if ("null".equals(word)) {
			return null;
		} else if (type == int.class) {
			return Integer.parseInt(word);
		} else if (type == boolean.class) {
			return Boolean.parseBoolean(word);
		} else if (type == OrderInfo.class) {
			return new OrderInfo(word);
		}
		return word;
	}
}
