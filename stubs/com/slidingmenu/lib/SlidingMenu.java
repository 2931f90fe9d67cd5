package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which no registry serves: a menu view laid over the
 * window that shows and hides at once, with no animation and no touch handling.
 */
public class SlidingMenu extends FrameLayout {

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private OnOpenListener onOpenListener;
	private OnClosedListener onClosedListener;

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(GONE);
	}

	public void setMenu(View menu) {
		addView(menu);
	}

	/**
	 * Lays the menu over the activity's window.
	 */
	public void attachToActivity(Activity activity) {
		((ViewGroup) activity.getWindow().getDecorView()).addView(this);
	}

	public void setOnOpenListener(OnOpenListener listener) {
		onOpenListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		onClosedListener = listener;
	}

	public boolean isMenuShowing() {
		return getVisibility() == VISIBLE;
	}

	public void showMenu(boolean animate) {
		setVisibility(VISIBLE);
		if (onOpenListener != null) {
			onOpenListener.onOpen();
		}
	}

	public void toggle(boolean animate) {
		if (!isMenuShowing()) {
			showMenu(animate);
			return;
		}
		setVisibility(GONE);
		if (onClosedListener != null) {
			onClosedListener.onClosed();
		}
	}
}
