/*
 * Keeps a GlowStickObject animating. resume sets the running flag and invalidates, and each onDraw
 * invalidates again while the flag holds, so frames follow one another until pause clears it.
 */
package com.obvavia.ctvisualizer.glowstick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Shows the glow stick, redrawing it frame after frame while resumed.
 */
public class GlowStickView extends View {

	private GlowStickObject glowStick;
	private boolean running;

	public GlowStickView(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}

	public void setGlowStick(GlowStickObject glowStick) {
		this.glowStick = glowStick;
	}

	public void resume() {
		running = true;
		invalidate();
	}

	public void pause() {
		running = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A glow stick must be set before the view's first draw.
		glowStick.draw(canvas, getWidth(), getHeight());
		if (running) {
			invalidate();
		}
	}
}
