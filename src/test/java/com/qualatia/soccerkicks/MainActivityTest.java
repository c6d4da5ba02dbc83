/*
 * Drives MainActivity under Robolectric and checks it only through what it leaves behind:
 * Platform's log lines, Log output, started intents, toasts and view state. The call helper
 * invokes a private request method by reflection, then idles the main looper so that any message
 * posted to Platform's handler is handled before the test asserts. Each test runs setup before
 * using call, because the requests act on the created activity.
 */
package com.qualatia.soccerkicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.doodlemobile.gamecenter.Platform;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new test instance for each test, so each test gets its own controller and
	 * activity.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

	/** Calls a private method by name, as the game's scripts do, then runs the posted message. */
	private Object call(String name, Object... args) throws Exception {
		// The first declared method with a matching name is taken, so overloads are not told apart
		// and args must fit that one.
		for (Method m : MainActivity.class.getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				Object result = m.invoke(controller.get(), args);
				// Idling runs the queued main-looper messages, so Platform's handler writes its
				// request line before the caller reads the log.
				shadowOf(Looper.getMainLooper()).idle();
				return result;
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static List<String> logs(String tag, int level) {
		List<String> msgs = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Only the exact level is kept, so logs("Platform", Log.INFO) skips lines logged at
			// other levels.
			if (item.type == level) msgs.add(item.msg);
		}
		return msgs;
	}

	private View fakeLoading() {
		return controller.get().findViewById(R.id.fake_loading);
	}

	@Test
	public void startsWithPlatformAndFakeLoading() {
		controller.setup();
		assertSame(controller.get(), Platform.getActivity());
		assertTrue(fakeLoading().isShown());
	}

	@Test
	public void lifecycleReachesPlatformAndRequestsAreDroppedAfterDestroy() throws Exception {
		controller.setup().pause().stop().destroy();
		List<String> platform = logs("Platform", Log.INFO);
		assertTrue(platform.containsAll(List.of("onStart", "onResume", "onPause", "onStop", "onDestroy")));
		assertNull(Platform.getActivity());
		// The log was read before this call, so comparing it with a fresh read shows that the
		// request added no line after destroy.
		call("internalDirectToMoreGame");
		assertEquals(platform, logs("Platform", Log.INFO));
	}

	@Test
	public void focusGainHidesSystemBarsAndFocusLossChangesNothing() {
		MainActivity activity = controller.setup().get();
		View content = activity.findViewById(android.R.id.content);
		content.setSystemUiVisibility(0);
		activity.onWindowFocusChanged(false);
		assertEquals(0, content.getSystemUiVisibility());
		activity.onWindowFocusChanged(true);
		assertEquals(0x1706, content.getSystemUiVisibility());
	}

	@Test
	public void hideFakeLoading() throws Exception {
		controller.setup();
		call("internalHideFakeLoading");
		assertEquals(View.GONE, fakeLoading().getVisibility());
	}

	@Test
	public void directToMarketOpensStoreOrToastsWithoutOne() throws Exception {
		controller.setup();
		call("internalDirectToMarket");
		Intent market = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.qualatia.soccerkicks", market.getDataString());

		// With this check on, starting an activity that nothing resolves fails, so the second call
		// can only end in the toast asserted below.
		shadowOf(controller.get().getApplication()).checkActivities(true);
		call("internalDirectToMarket");
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameRequestsReachPlatform() throws Exception {
		controller.setup();
		call("internalDirectToMoreGame");
		call("internalShowFeatureView");
		call("internalHideFeatureView");
		call("internalShowFullScreen");
		List<String> platform = logs("Platform", Log.INFO);
		// Only the last four lines are compared, because lifecycle lines come first; each call
		// idles the looper, so the requests appear in call order.
		assertEquals(List.of("request 2", "request 5 " + Var.FEATURE_VIEW_RECT_BOTTOM_CENTER, "request 6", "request 9"),
				platform.subList(platform.size() - 4, platform.size()));
	}

	@Test
	public void leftTimeIsMillisecondsSinceCreate() throws Exception {
		long beforeLaunch = System.currentTimeMillis();
		controller.setup();
		long afterLaunch = System.currentTimeMillis();
		// The bounds are the shortest and longest possible spans: with launch at 100–110 and the
		// call at 130–131, left must fall in [20, 31].
		Thread.sleep(20);
		long beforeCall = System.currentTimeMillis();
		float left = (Float) call("internalGetLeftTime");
		long afterCall = System.currentTimeMillis();
		assertTrue(left >= beforeCall - afterLaunch && left <= afterCall - beforeLaunch);
	}

	@Test
	public void shareFacebookLogsModeAndScore() throws Exception {
		controller.setup();
		call("internalShareFacebook", "a mode", 42);
		// Mode and score are expected joined by a colon, at debug level under the tag Facebook.
		assertEquals(List.of("a mode:42"), logs("Facebook", Log.DEBUG));
	}

	@Test
	public void logUtilsWarnsUnderItsTags() {
		LogUtils.out("hello");
		LogUtils.purchase("bought");
		assertEquals(List.of("hello"), logs("doodle", Log.WARN));
		assertEquals(List.of("bought"), logs("purchase", Log.WARN));
	}
}
