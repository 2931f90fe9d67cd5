package com.obvavia.ctvisualizer.glowstick;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.obvavia.ctvisualizer.sensor.audio.AudioProcessor;

/**
 * Draws the glow stick image at the centre with a glow around it whose strength follows the
 * microphone level.
 */
public class GlowStickObject {

	private static final int GLOW = 0x80FF80;

	private final Bitmap glowStick;
	private final Paint glow = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public GlowStickObject(Bitmap glowStick) {
		this.glowStick = glowStick;
	}

	public void draw(Canvas canvas, int width, int height) {
		float stickWidth = glowStick != null ? glowStick.getWidth() : width / 10f;
		float stickHeight = glowStick != null ? glowStick.getHeight() : height / 3f;
		bounds.set((width - stickWidth) / 2, (height - stickHeight) / 2, (width + stickWidth) / 2, (height + stickHeight) / 2);
		float margin = stickWidth / 2;
		bounds.inset(-margin, -margin);
		// a faint glow in silence, full at full level
		int alpha = (int) (40 + 215 * AudioProcessor.getInstance().getLevel());
		glow.setColor(alpha << 24 | GLOW);
		canvas.drawRoundRect(bounds, margin, margin, glow);
		if (glowStick != null) {
			canvas.drawBitmap(glowStick, bounds.left + margin, bounds.top + margin, null);
		}
	}
}
