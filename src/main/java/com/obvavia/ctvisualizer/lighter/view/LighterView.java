package com.obvavia.ctvisualizer.lighter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Shows the lighter, redrawing it frame after frame while resumed.
 */
public class LighterView extends View {

	private LighterRenderer renderer;
	private boolean running;

	public LighterView(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}

	public void setRenderer(LighterRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Leaves the backdrop transparent, so a background view behind shows.
	 */
	public void enableBackground() {
		setBackgroundColor(Color.TRANSPARENT);
	}

	public void onResume() {
		running = true;
		invalidate();
	}

	public void onPause() {
		running = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		renderer.draw(canvas, getWidth(), getHeight());
		if (running) {
			invalidate();
		}
	}
}
