package com.obvavia.ctvisualizer;

import android.content.Context;
import android.widget.ImageView;

/**
 * Fills the screen with its bitmap, behind the visualizer.
 */
public class BackgroundView extends ImageView {

	public BackgroundView(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
	}
}
