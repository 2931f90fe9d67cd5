package com.obvavia.ctvisualizer.sensor.gravity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the gravity sensor while started. The latest reading is kept where the lighter's
 * renderer reads it.
 */
public class GravityProcessor implements SensorEventListener {

	private static volatile float[] gravity;

	private final SensorManager sensorManager;

	public GravityProcessor(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void start() {
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop() {
		sensorManager.unregisterListener(this);
		gravity = null;
	}

	/**
	 * The latest gravity reading (x, y, z in the device's axes), or null when none is running.
	 */
	public static float[] getGravity() {
		return gravity;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		gravity = event.values.clone();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
