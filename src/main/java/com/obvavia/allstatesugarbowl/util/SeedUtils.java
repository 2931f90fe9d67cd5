package com.obvavia.allstatesugarbowl.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SeedUtils {

	/**
	 * Clears the drawable callbacks of the view and every view under it and empties the view
	 * groups, so a destroyed screen holds no bitmaps.
	 */
	public static void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			((ImageView) view).getDrawable().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
			group.removeAllViews();
		}
	}
}
