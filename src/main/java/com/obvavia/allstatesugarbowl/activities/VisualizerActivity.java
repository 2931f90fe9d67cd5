/*
 * Full-screen audio visualizer that shows either a lighter or a glow stick, depending on which
 * parcelable options the launching Intent carries. onCreate builds a FrameLayout root and two
 * cross-fade drawables for the action bar. handleIntent then adds the chosen visualizer's views to
 * that root before it becomes the content view. The action bar fades to transparent three seconds
 * after creation, and a tap on the root fades it back in at most once per three seconds. Audio,
 * the optional gravity processor and the views start in onResume and stop in onPause, and the glow
 * stick also pauses while the sliding menu is open.
 */
package com.obvavia.allstatesugarbowl.activities;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.obvavia.allstatesugarbowl.util.SeedUtils;
import com.obvavia.ctvisualizer.BackgroundView;
import com.obvavia.ctvisualizer.glowstick.GlowStick;
import com.obvavia.ctvisualizer.glowstick.GlowStickObject;
import com.obvavia.ctvisualizer.glowstick.GlowStickView;
import com.obvavia.ctvisualizer.lighter.Lighter;
import com.obvavia.ctvisualizer.lighter.view.LighterRenderer;
import com.obvavia.ctvisualizer.lighter.view.LighterView;
import com.obvavia.ctvisualizer.sensor.audio.AudioProcessor;
import com.obvavia.ctvisualizer.sensor.gravity.GravityProcessor;
import com.obvavia.memory.MemoryManager;
import com.slidingmenu.lib.SlidingMenu;

public class VisualizerActivity extends BaseFragmentActivity {

	private static final String TAG = "Visualizer Activity";

	public static final String EXTRA_MOTION_ENABLED = "EXTRA_MOTION_ENABLED";
	public static final String EXTRA_BACKGROUND_IMAGE = "EXTRA_BACKGROUND_IMAGE";

	/**
	 * Suffix appended to TAG in log messages; it stays empty until createLighter or
	 * createGlowStick sets it.
	 */
	private String visualizerType = "";

	private static final long THREE_SECONDS = 3000;
	/**
	 * toActionBar fades from transparent to the title image and toTransparent does the reverse;
	 * both are built once in onCreate and reused for every fade.
	 */
	private TransitionDrawable toActionBar, toTransparent;
	private final ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
	/**
	 * Time of creation or of the last fade-in; taps within THREE_SECONDS of it are ignored.
	 */
	private long lastTime;
	private final Handler handler = new Handler();
	// fades the action bar out to transparent
	private final Runnable hideActionBar = new Runnable() {
		@Override
		public void run() {
			// The runnable runs later through the handler, so the action bar is checked at run
			// time.
			if (getSupportActionBar() != null) {
				getSupportActionBar().setBackgroundDrawable(toTransparent);
				toTransparent.startTransition(500);
			}
		}
	};

	private LighterView lighterView;
	private AudioProcessor audioProcessor;

	private boolean motionEnabled = false;
	private String backgroundImage;

	private GravityProcessor gravityProcessor;

	private GlowStickView glowStickView;

	private FrameLayout root;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so these calls come first;
		// the overlay lets the visualizer draw underneath the action bar.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		MemoryManager.activityCreate(this);
		setAnalyticString("Visualizer");
		super.onCreate(savedInstanceState);

		// getSkinPath() is used as a format pattern, and the file name is substituted into it.
		BitmapDrawable backTitle = new BitmapDrawable(this.getResources(), String.format(getSkinPath(), "back_title.png"));

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setBackgroundDrawable(backTitle);
		actionBar.setDisplayHomeAsUpEnabled(true);
		lastTime = System.currentTimeMillis();

		// create transitions for the action bar
		toActionBar = new TransitionDrawable(new Drawable[] { transparent, backTitle });
		// Cross-fading fades the first layer out while the second fades in; without it the title
		// image would stay drawn under the transparent layer.
		toActionBar.setCrossFadeEnabled(true);
		toTransparent = new TransitionDrawable(new Drawable[] { backTitle, transparent });
		toTransparent.setCrossFadeEnabled(true);

		// Must run before handleIntent, because the create methods add their views to root.
		createRootLayout();

		handleIntent();

		setContentView(root);
	}

	private void createRootLayout() {
		// First hide, three seconds after creation, with no tap needed.
		handler.postDelayed(hideActionBar, THREE_SECONDS);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		root = new FrameLayout(this);
		root.setLayoutParams(params);
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getSupportActionBar() != null) {
					long currentTime = System.currentTimeMillis();
					long elapsedTime = currentTime - lastTime;
					// Example: lastTime 10000 and a tap at 12000 gives 2000, which is ignored; a
					// tap at 13500 fades the bar in, schedules a hide for 16500 and sets lastTime
					// to 13500.
					if (elapsedTime > THREE_SECONDS) {
						getSupportActionBar().setBackgroundDrawable(toActionBar);
						toActionBar.startTransition(500);
						handler.postDelayed(hideActionBar, THREE_SECONDS);
						lastTime = currentTime;
					}
				}
			}
		});
		setRootView(root);
	}

	private void handleIntent() {
		Intent intent = getIntent();
		// MenuType 0 or 2 sets up a sliding menu here; other values, including the default 1, skip
		// it, so later code checks mSlidingMenu for null.
		int menu = getSettings().getInt("MenuType", 1);
		String menuTitle = intent.getStringExtra("com.seedlabs.pagetitle");
		// -1 when the extra is absent.
		int menuId = intent.getIntExtra("com.seedlabs.current_menu_id", -1);

		if (menu == 0 || menu == 2) {
			setupSlidingMenu(menu, menuId, true, true, 0, menuTitle);

			// Pauses the glow stick while the menu covers it and resumes it on close; with the
			// lighter these calls do nothing, since glowStickView is null.
			mSlidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
				@Override
				public void onOpen() {
					stopGlowStick();
				}
			});
			mSlidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
				@Override
				public void onClosed() {
					startGlowStick();
				}
			});
		}

		boolean isChildApp = intent.getBooleanExtra("com.seedlabs.is_child_app", false);
		setIsChildApp(isChildApp);

		Lighter.Options lighterOptions = intent.getParcelableExtra("EXTRA_LIGHTER_PARCEL");
		GlowStick.Options glowStickOptions = intent.getParcelableExtra("EXTRA_GLOW_STICK_PARCEL");

		// Lighter options win if both are present; with neither, only an error is logged, root
		// stays empty and audioProcessor stays unset until onResume.
		if (lighterOptions != null) {
			// Motion and background extras are only read for the lighter.
			motionEnabled = intent.getBooleanExtra(VisualizerActivity.EXTRA_MOTION_ENABLED, false);
			backgroundImage = intent.getStringExtra(VisualizerActivity.EXTRA_BACKGROUND_IMAGE);
			createLighter(lighterOptions);
		} else if (glowStickOptions != null) {
			createGlowStick(glowStickOptions);
		} else {
			Log.e(TAG + visualizerType, "No visualizer can be created. Options are invalid.", new IllegalStateException());
		}
	}

	private void createLighter(Lighter.Options lighterOptions) {
		visualizerType = " - Lighter";

		lighterView = new LighterView(this);

		// The background view is added to root before lighterView, so the FrameLayout draws it
		// beneath the lighter.
		if (backgroundImage != null && !backgroundImage.isEmpty()) {
			String filePath = String.format(getSkinPath(), backgroundImage);
			Bitmap backgroundBitmap = BitmapFactory.decodeFile(filePath);
			if (backgroundBitmap != null) {
				lighterView.enableBackground();
				BackgroundView backgroundView = new BackgroundView(this);
				backgroundView.setImageBitmap(backgroundBitmap);
				root.addView(backgroundView);
			} else {
				Log.e(TAG + visualizerType, "Background could not be added. Bitmap is null.");
			}
		} else {
			// The log tells a null path apart from an empty one.
			String error = backgroundImage == null ? "Image path was null." : "Image path was empty.";
			Log.e(TAG + visualizerType, "Background could not be added. " + error);
		}

		// Rewrites the options object's path in place to the full skin path before the renderer is
		// created from it.
		if (lighterOptions.lighterImagePath != null && !lighterOptions.lighterImagePath.isEmpty()) {
			lighterOptions.lighterImagePath = String.format(getSkinPath(), lighterOptions.lighterImagePath);
		}

		LighterRenderer renderer = Lighter.createLighterRenderer(this, lighterOptions);
		lighterView.setRenderer(renderer);

		root.addView(lighterView);
		audioProcessor = AudioProcessor.getInstance();
		audioProcessor.start();
		// The gravity processor exists only when motion is enabled; onResume and onPause start and
		// stop it only if it is non-null.
		if (motionEnabled) {
			gravityProcessor = new GravityProcessor(this);
			gravityProcessor.start();
		}
	}

	private void createGlowStick(GlowStick.Options glowStickOptions) {
		visualizerType = " - Glow Stick";

		glowStickView = new GlowStickView(this);

		if (glowStickOptions.glowStickImagePath != null && !glowStickOptions.glowStickImagePath.isEmpty()) {
			glowStickOptions.glowStickImagePath = String.format(getSkinPath(), glowStickOptions.glowStickImagePath);
		}

		GlowStickObject glowStickObject = GlowStick.createGlowStick(this, glowStickOptions);
		glowStickView.setGlowStick(glowStickObject);
		root.addView(glowStickView);

		audioProcessor = AudioProcessor.getInstance();
		audioProcessor.start();
	}

	/**
	 * Does nothing when the lighter is shown.
	 */
	private void startGlowStick() {
		if (glowStickView != null) {
			glowStickView.resume();
		}
	}

	private void stopGlowStick() {
		if (glowStickView != null) {
			glowStickView.pause();
		}
	}

	@Override
	public void onResume() {
		// Re-fetches and starts audio on every resume, paired with the stop in onPause.
		audioProcessor = AudioProcessor.getInstance();
		audioProcessor.start();
		if (gravityProcessor != null) {
			gravityProcessor.start();
		}
		if (lighterView != null) {
			lighterView.onResume();
		}
		startGlowStick();

		MemoryManager.activityResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		// onPause always follows onResume, which assigns audioProcessor, so it is set here.
		audioProcessor.stop();
		if (gravityProcessor != null) {
			gravityProcessor.stop();
		}
		if (lighterView != null) {
			lighterView.onPause();
		}
		stopGlowStick();
		super.onPause();

		MemoryManager.activityPause(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		MemoryManager.activityStop(this);
	}

	@Override
	protected void onDestroy() {
		System.gc();
		// The root view's drawables are handed to unbindDrawables and the stored reference is
		// cleared before the base class is destroyed.
		SeedUtils.unbindDrawables(getRootView());
		setRootView(null);

		super.onDestroy();

		SQLiteDatabase.releaseMemory();

		MemoryManager.activityDestroy(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The base menu is only built while no sliding menu is open; returning true keeps the menu
		// displayed either way.
		boolean hasSlidingMenu = mSlidingMenu != null;
		boolean slidingMenuIsOpen = hasSlidingMenu && mSlidingMenu.isMenuShowing();
		if (!slidingMenuIsOpen) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			super.onCreateOptionsMenu(menu);

			if (menu.size() > 0) {
				View icon = menu.getItem(0).getActionView();
				icon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {
						icon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Home toggles the sliding menu when one exists, pausing the glow stick first; without a
		// menu it finishes the activity.
		case android.R.id.home:
			if (mSlidingMenu != null) {
				stopGlowStick();
				mSlidingMenu.toggle(true);
			} else
				finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Example: a child app with the menu already open consumes Back and does nothing;
		// otherwise it opens the menu. A non-child app opens the menu only as task root with the
		// menu closed, and every other case gets default Back handling.
		int menuType = getSettings().getInt("MenuType", 1);
		if ((menuType == 2 || menuType == 0) && mSlidingMenu != null) {

			if (isChildApp()) {
				if (!mSlidingMenu.isMenuShowing()) {
					stopGlowStick();
					mSlidingMenu.showMenu(true);
				}
			} else if (isTaskRoot() && !mSlidingMenu.isMenuShowing()) {
				stopGlowStick();
				mSlidingMenu.showMenu(true);
			} else
				super.onBackPressed();
		} else
			super.onBackPressed();
	}

	@Override
	protected boolean containsActionBar() {
		return true;
	}

	@Override
	protected boolean showMySchedButtonInActionBar() {
		return false;
	}

}
