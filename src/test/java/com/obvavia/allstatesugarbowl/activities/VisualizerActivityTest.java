/*
 * Robolectric tests of the visualizer screen, each started through VisualizerLaunch with the
 * placeholder skin, a gravity sensor registered and the shared tone silenced. Tests set the
 * microphone amplitude, send sensor events, drive the lifecycle and tap views. They render views
 * into bitmaps and check pixels: flame size and lean, glow strength, the background fallback, the
 * action bar fade, the sliding menu, parcel round trips and teardown. Every controller a test
 * starts is recorded, so tearDown can pause, stop and destroy it and no screen outlives its test.
 */
package com.obvavia.allstatesugarbowl.activities;

import static com.obvavia.allstatesugarbowl.activities.VisualizerLaunch.draw;
import static com.obvavia.allstatesugarbowl.activities.VisualizerLaunch.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.obvavia.ctvisualizer.BackgroundView;
import com.obvavia.ctvisualizer.glowstick.GlowStick;
import com.obvavia.ctvisualizer.lighter.Lighter;

@RunWith(RobolectricTestRunner.class)
// the screen times the action bar with System.currentTimeMillis, which runs on the looper's clock only in instrumented code
@Config(instrumentedPackages = "com.obvavia.allstatesugarbowl")
public class VisualizerActivityTest {

	// the placeholder skin's colours
	private static final int BAR = 0xFF8B1A1A, LIGHTER = 0xFFA0A0A0, GLOW_STICK = 0xFF30D030, BACKGROUND = 0xFF1A237E;

	private final Context app = RuntimeEnvironment.getApplication();
	private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	/**
	 * setUp adds this sensor to the shadow manager so the screen finds one to listen to, and tests
	 * send readings through it.
	 */
	private final Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
	/**
	 * Controllers left for tearDown; a test that tears one down itself removes it from this list
	 * first.
	 */
	private final List<ActivityController<VisualizerActivity>> started = new ArrayList<>();

	@Before
	public void setUp() {
		shadowOf(sensorManager).addSensor(gravity);
		// The tone is static and shared, so each test starts in silence whatever the previous test
		// set.
		tone.amplitude = 0;
	}

	@After
	public void tearDown() {
		for (ActivityController<VisualizerActivity> controller : started) {
			controller.pause().stop().destroy();
		}
	}

	/**
	 * Returns the activity of the controller just added, which stays in started until tearDown.
	 */
	private VisualizerActivity start(Intent intent) throws Exception {
		started.add(VisualizerLaunch.start(intent));
		return started.get(started.size() - 1).get();
	}

	private VisualizerActivity lighter(String background, boolean motion) throws Exception {
		return start(VisualizerLaunch.intent("lighter", "lighter.png", background, motion));
	}

	private VisualizerActivity glowStick() throws Exception {
		return start(VisualizerLaunch.intent("glowstick", "glowstick.png", null, false));
	}

	/**
	 * The visualizer is the root's last child, since a background view, when present, sits at
	 * index 0 behind it.
	 */
	private static View visualizer(VisualizerActivity activity) {
		ViewGroup root = (ViewGroup) activity.getRootView();
		return root.getChildAt(root.getChildCount() - 1);
	}

	/** Lets the microphone's reader take in the tone at the amplitude given. */
	private static void hear(double amplitude) throws InterruptedException {
		tone.amplitude = amplitude;
		// The tone sleeps 5 ms per buffer, so 300 ms lets the reader take in many buffers at the
		// new amplitude before the level is read.
		Thread.sleep(300);
	}

	/** The bounds of the flame's orange and yellow pixels. */
	private static Rect flame(Bitmap frame) {
		Rect flame = new Rect(frame.getWidth(), frame.getHeight(), 0, 0);
		for (int y = 0; y < frame.getHeight(); y++) {
			for (int x = 0; x < frame.getWidth(); x++) {
				int pixel = frame.getPixel(x, y);
				// Flame orange and core yellow both have red above 200 and blue below 100. The
				// grey lighter (red 160), the green glow, the bar (red 139) and the dark backdrops
				// all fail the red test.
				if (Color.red(pixel) > 200 && Color.blue(pixel) < 100) {
					flame.union(x, y);
				}
			}
		}
		return flame;
	}

	private static boolean redraws(View view) {
		// Clears the flag first so that only an invalidate from this draw counts, which a running
		// view issues from onDraw.
		shadowOf(view).clearWasInvalidated();
		draw(view);
		return shadowOf(view).wasInvalidated();
	}

	@Test
	public void louderMicrophoneGivesTallerFlameOverTheLighter() throws Exception {
		View lighterView = visualizer(lighter(null, false));
		hear(0);
		Bitmap quiet = draw(lighterView);
		hear(1);
		Bitmap loud = draw(lighterView);

		// The bottom row at the centre shows the lighter image's colour, so the image sits at the
		// bottom centre.
		assertEquals(LIGHTER, loud.getPixel(loud.getWidth() / 2, loud.getHeight() - 1));
		// The flame oval's bottom is the renderer's base, the height minus the lighter image's
		// height, so this pins the flame on top of the image.
		assertEquals(loud.getHeight() - 96, flame(loud).bottom, 2);
		// Flame height is unit × (1 + 4 × level). A full-amplitude sine gives a level near 0.707,
		// so the loud flame is about 3.8 units tall against 1 in silence.
		assertTrue(flame(loud).height() > 3 * flame(quiet).height());
	}

	@Test
	public void backgroundLiesBehindTheLighterUnlessItCannotBeDecoded() throws Exception {
		ViewGroup root = (ViewGroup) lighter("background.png", false).getRootView();
		// A decodable background adds a BackgroundView first, behind the lighter.
		assertTrue(root.getChildAt(0) instanceof BackgroundView);
		Bitmap frame = draw(root);
		assertEquals(BACKGROUND, frame.getPixel(1, 1));
		assertEquals(LIGHTER, frame.getPixel(root.getWidth() / 2, root.getHeight() - 1));

		// Neither name yields an image, so no BackgroundView is added and the lighter view alone
		// shows its black backdrop.
		for (String missing : new String[] { "missing.png", "" }) {
			root = (ViewGroup) lighter(missing, false).getRootView();
			assertEquals(1, root.getChildCount());
			assertEquals(Color.BLACK, draw(root).getPixel(1, 1));
		}
	}

	@Test
	public void flameLeansWithGravityOnlyWhenMotionIsOn() throws Exception {
		// With motion off, the screen registers no sensor listener.
		lighter(null, false);
		assertTrue(shadowOf(sensorManager).getListeners().isEmpty());

		View lighterView = visualizer(lighter(null, true));
		int upright = flame(draw(lighterView)).centerX();
		// Gravity along +x gives atan2(9.8, 0) = 90 degrees, so the flame turns clockwise about
		// its base and its centre moves right.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[] { 9.8f, 0, 0 }).build());
		assertTrue(flame(draw(lighterView)).centerX() > upright + 10);
	}

	@Test
	public void louderMicrophoneGivesGlowStickStrongerGlow() throws Exception {
		View glowStickView = visualizer(glowStick());
		int centreX = glowStickView.getWidth() / 2, centreY = glowStickView.getHeight() / 2;
		hear(0);
		Bitmap quiet = draw(glowStickView);
		hear(1);
		Bitmap loud = draw(glowStickView);

		// The centre pixel is the image itself, drawn over the glow.
		assertEquals(GLOW_STICK, loud.getPixel(centreX, centreY));
		// This point is 18 px left of centre, meant to fall in the glow around the image. Glow
		// alpha runs from 40 in silence to about 40 + 215 × 0.707 ≈ 192 at full tone. Over black
		// that is roughly the green value, a gap of about 150.
		int besideStick = centreX - 12 - 6;
		assertTrue(Color.green(loud.getPixel(besideStick, centreY)) > Color.green(quiet.getPixel(besideStick, centreY)) + 100);
	}

	@Test
	public void noOptionsLogsAnErrorAndLeavesTheScreenEmpty() throws Exception {
		// An intent without options extras: the screen adds no view to the root and logs an error
		// under its tag.
		ViewGroup root = (ViewGroup) start(new Intent()).getRootView();
		assertEquals(0, root.getChildCount());
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Visualizer Activity").get(0).type);
	}

	/** The action bar's colour once a fade that the last change of its background started is over. */
	private static int afterFade(View bar) {
		// Draws once, then advances the main looper 600 ms so that a running fade completes before
		// a pixel near the bar's right edge is read.
		draw(bar);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		return draw(bar).getPixel(bar.getWidth() - 2, bar.getHeight() / 2);
	}

	@Test
	public void actionBarFadesAfterThreeSecondsAndComesBackOnALaterTap() throws Exception {
		VisualizerActivity activity = lighter(null, false);
		View bar = activity.getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
		View root = activity.getRootView();
		// Right after launch the bar is fully shown in the skin's colour.
		assertEquals(BAR, afterFade(bar));

		// too soon after the bar was shown: ignored, where a fade in would start from transparent
		root.performClick();
		assertEquals(BAR, draw(bar).getPixel(bar.getWidth() - 2, bar.getHeight() / 2));

		// With 600 ms already idled, 2400 more brings the time since showing to three seconds,
		// when the bar fades out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		assertEquals(Color.TRANSPARENT, afterFade(bar));

		// Well past the time the bar was shown, a tap brings it back.
		root.performClick();
		assertEquals(BAR, afterFade(bar));
	}

	@Test
	public void slidingMenuTogglesOnHomeAndPausesTheGlowStick() throws Exception {
		// A MenuType setting is present, so the screen builds a sliding menu.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("MenuType", 0).commit();
		VisualizerActivity activity = glowStick();
		View glowStickView = visualizer(activity);
		// While running, each draw invalidates again.
		assertTrue(redraws(glowStickView));

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.mSlidingMenu.isShown());
		// With the menu open, the glow stick stops redrawing.
		assertFalse(redraws(glowStickView));

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertFalse(activity.mSlidingMenu.isShown());
		assertTrue(redraws(glowStickView));

		// back at the task root opens a closed menu, and leaves from an open one
		activity.onBackPressed();
		assertTrue(activity.mSlidingMenu.isShown());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutMenuTypeHomeLeaves() throws Exception {
		VisualizerActivity activity = glowStick();
		shadowOf(activity).clickMenuItem(android.R.id.home);
		// Without a MenuType setting, no menu is built and home finishes the screen.
		assertNull(activity.mSlidingMenu);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sensorsAndViewsRunOnlyWhileResumedAndDestroyUnbindsTheViews() throws Exception {
		View lighterView = visualizer(lighter("background.png", true));
		// Removed from started so that this test can destroy the controller itself without
		// tearDown repeating it.
		ActivityController<VisualizerActivity> controller = started.remove(0);
		hear(1);
		int loud = flame(draw(lighterView)).height();

		controller.pause();
		hear(1);
		// While paused, the tone no longer raises the flame: at level 0 it is 1 unit tall against
		// about 3.8 loud, under the third asserted.
		assertTrue(flame(draw(lighterView)).height() < loud / 3);
		assertFalse(redraws(lighterView));
		assertTrue(shadowOf(sensorManager).getListeners().isEmpty());

		controller.resume();
		hear(1);
		// Once resumed and reading again, the flame is back within 10 percent of its earlier loud
		// height.
		assertEquals(loud, flame(draw(lighterView)).height(), loud / 10);
		assertTrue(redraws(lighterView));

		ViewGroup root = (ViewGroup) controller.get().getRootView();
		BackgroundView background = (BackgroundView) root.getChildAt(0);
		// After destroy the root is empty and the background's drawable keeps no callback, so no
		// drawable holds the view tree.
		controller.pause().stop().destroy();
		assertEquals(0, root.getChildCount());
		assertNull(background.getDrawable().getCallback());
	}

	@Test
	public void optionsComeBackWholeFromAParcel() {
		Lighter.Options lighter = new Lighter.Options();
		lighter.lighterImagePath = "lighter.png";
		GlowStick.Options glowStick = new GlowStick.Options();
		glowStick.glowStickImagePath = "glowstick.png";
		Parcel parcel = Parcel.obtain();
		// Both are written back to back and read in the same order. readParcelable finds each
		// CREATOR through the test class loader.
		parcel.writeParcelable(lighter, 0);
		parcel.writeParcelable(glowStick, 0);
		parcel.setDataPosition(0);
		assertEquals("lighter.png", parcel.<Lighter.Options> readParcelable(getClass().getClassLoader()).lighterImagePath);
		assertEquals("glowstick.png", parcel.<GlowStick.Options> readParcelable(getClass().getClassLoader()).glowStickImagePath);
	}
}
