package com.obvavia.allstatesugarbowl.activities;

import java.io.File;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.slidingmenu.lib.SlidingMenu;

/**
 * Base of the app's screens: settings, the skin folder, the root view and the optional sliding
 * menu.
 */
public abstract class BaseFragmentActivity extends SherlockFragmentActivity {

	protected SlidingMenu mSlidingMenu;

	private View rootView;
	private boolean isChildApp;
	private String analyticString;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(getClass().getSimpleName(), "Screen: " + analyticString);
	}

	/**
	 * Puts a sliding menu that shows the title over the window, so the content set afterwards
	 * stays under it. The menu starts below the action bar, so home stays in reach.
	 */
	protected void setupSlidingMenu(int menuType, int currentMenuId, boolean showHome, boolean showSchedule, int selectedIndex, String title) {
		TextView menu = new TextView(this);
		menu.setText(title);
		menu.setTextColor(Color.WHITE);
		menu.setBackgroundColor(Color.DKGRAY);
		TypedValue actionBarSize = new TypedValue();
		getTheme().resolveAttribute(android.R.attr.actionBarSize, actionBarSize, true);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.topMargin = TypedValue.complexToDimensionPixelSize(actionBarSize.data, getResources().getDisplayMetrics());
		menu.setLayoutParams(params);
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setMenu(menu);
		mSlidingMenu.attachToActivity(this);
	}

	public SharedPreferences getSettings() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}

	/**
	 * A String.format pattern for a file in the skin folder.
	 */
	public String getSkinPath() {
		return new File(getFilesDir(), "skin").getPath() + "/%s";
	}

	public View getRootView() {
		return rootView;
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	public boolean isChildApp() {
		return isChildApp;
	}

	public void setIsChildApp(boolean isChildApp) {
		this.isChildApp = isChildApp;
	}

	/**
	 * The screen name, logged when the screen is created.
	 */
	public void setAnalyticString(String analyticString) {
		this.analyticString = analyticString;
	}

	protected abstract boolean containsActionBar();

	protected abstract boolean showMySchedButtonInActionBar();
}
