package com.obvavia.allstatesugarbowl.activities;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSensor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.obvavia.ctvisualizer.glowstick.GlowStick;
import com.obvavia.ctvisualizer.lighter.Lighter;

/**
 * The start: launches VisualizerActivity the way the app's menu does, with Robolectric as the
 * host, the placeholder skin of stubs/skin, a tone on the microphone and, with motion on, a tilted
 * gravity reading. Prints what the screen holds and writes the window to target/visualizer.png.
 * Properties: visualizer (lighter or glowstick), image, background, motion, menuType, title.
 * It asserts nothing, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class VisualizerLaunch {

	/**
	 * The microphone: a 440 Hz tone at the amplitude set (0 to 1), read at a real pace.
	 */
	static class Tone implements ShadowAudioRecord.AudioRecordSource {
		volatile double amplitude;
		private long sample;

		@Override
		public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
			for (int i = offset; i < offset + size; i++) {
				data[i] = (short) (amplitude * Short.MAX_VALUE * Math.sin(sample++ * 2 * Math.PI * 440 / 44100));
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return size;
		}
	}

	static final Tone tone = new Tone();

	/**
	 * Copies the placeholder skin into the skin folder and starts the screen with the intent.
	 */
	static ActivityController<VisualizerActivity> start(Intent intent) throws Exception {
		ShadowAudioRecord.setSourceProvider(record -> tone);
		ActivityController<VisualizerActivity> controller = Robolectric.buildActivity(VisualizerActivity.class, intent);
		File skin = new File(String.format(controller.get().getSkinPath(), ""));
		skin.mkdirs();
		for (File image : new File("stubs/skin").listFiles()) {
			Files.copy(image.toPath(), new File(skin, image.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return controller.setup();
	}

	/**
	 * The intent the app's menu sends for a lighter or a glow stick; any other visualizer gets no
	 * options.
	 */
	static Intent intent(String visualizer, String image, String background, boolean motion) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisualizerActivity.class);
		if (visualizer.equals("glowstick")) {
			GlowStick.Options options = new GlowStick.Options();
			options.glowStickImagePath = image;
			intent.putExtra("EXTRA_GLOW_STICK_PARCEL", options);
		} else if (visualizer.equals("lighter")) {
			Lighter.Options options = new Lighter.Options();
			options.lighterImagePath = image;
			intent.putExtra("EXTRA_LIGHTER_PARCEL", options);
			intent.putExtra(VisualizerActivity.EXTRA_BACKGROUND_IMAGE, background);
			intent.putExtra(VisualizerActivity.EXTRA_MOTION_ENABLED, motion);
		}
		return intent;
	}

	static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		if (System.getProperty("menuType") != null) {
			PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("MenuType", Integer.getInteger("menuType")).commit();
		}
		String visualizer = System.getProperty("visualizer", "lighter");
		String image = System.getProperty("image", visualizer + ".png");
		Intent intent = intent(visualizer, image, System.getProperty("background"), Boolean.getBoolean("motion"))
				.putExtra("com.seedlabs.pagetitle", System.getProperty("title", "Visualizer"));
		SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
		shadowOf(sensorManager).addSensor(gravity);
		tone.amplitude = 0.5;

		ActivityController<VisualizerActivity> controller = start(intent);
		System.out.println("Started VisualizerActivity: " + visualizer + ", image " + image + ", background "
				+ System.getProperty("background") + ", motion " + Boolean.getBoolean("motion") + ", MenuType " + System.getProperty("menuType"));
		// tilted to the right
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[] { 4.9f, 8.5f, 0 }).build());
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		ViewGroup root = (ViewGroup) controller.get().getRootView();
		System.out.println("The root holds " + root.getChildCount() + " view(s):");
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			System.out.println("  " + child.getClass().getSimpleName() + " " + child.getWidth() + "x" + child.getHeight());
		}
		System.out.println("Gravity listeners: " + shadowOf(sensorManager).getListeners().size());
		try (FileOutputStream out = new FileOutputStream("target/visualizer.png")) {
			draw(controller.get().getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/visualizer.png");
	}
}
