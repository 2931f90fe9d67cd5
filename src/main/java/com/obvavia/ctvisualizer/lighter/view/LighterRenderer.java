package com.obvavia.ctvisualizer.lighter.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obvavia.ctvisualizer.sensor.audio.AudioProcessor;
import com.obvavia.ctvisualizer.sensor.gravity.GravityProcessor;

/**
 * Draws a frame: the lighter image at the bottom centre and above it a flame whose height follows
 * the microphone level and which leans to keep pointing up while there is a gravity reading.
 */
public class LighterRenderer {

	private static final int FLAME = 0xFFFF8C00;
	private static final int FLAME_CORE = 0xFFFFE040;

	private final Bitmap lighter;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public LighterRenderer(Bitmap lighter) {
		this.lighter = lighter;
	}

	public void draw(Canvas canvas, int width, int height) {
		float centre = width / 2f;
		float base = height;
		if (lighter != null) {
			base = height - lighter.getHeight();
			canvas.drawBitmap(lighter, centre - lighter.getWidth() / 2f, base, null);
		}
		// a small flame in silence, up to five times as tall at full level
		float unit = Math.min(width, height) / 10f;
		float flameHeight = unit * (1 + 4 * AudioProcessor.getInstance().getLevel());

		canvas.save();
		float[] gravity = GravityProcessor.getGravity();
		if (gravity != null) {
			// the device's up is (x, y) in its axes; the screen's y runs down
			canvas.rotate((float) Math.toDegrees(Math.atan2(gravity[0], gravity[1])), centre, base);
		}
		oval.set(centre - unit / 2, base - flameHeight, centre + unit / 2, base);
		paint.setColor(FLAME);
		canvas.drawOval(oval, paint);
		oval.inset(unit / 4, flameHeight / 4);
		paint.setColor(FLAME_CORE);
		canvas.drawOval(oval, paint);
		canvas.restore();
	}
}
