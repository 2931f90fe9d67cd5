/*
 * Logs heap use at each step of an activity's lifecycle. Each public hook passes its step name to
 * log, which takes the runtime's total minus free memory, divides it by 1024 and truncates. It
 * writes the result under the activity's class name; for example, 8,389,000 bytes in use logs as
 * 8192 KB.
 */
package com.obvavia.memory;

import android.app.Activity;
import android.util.Log;

/**
 * Told of each activity's lifecycle; logs the heap in use at each step.
 */
public class MemoryManager {

	private static final String TAG = "MemoryManager";

	public static void activityCreate(Activity activity) {
		log(activity, "create");
	}

	public static void activityResume(Activity activity) {
		log(activity, "resume");
	}

	public static void activityPause(Activity activity) {
		log(activity, "pause");
	}

	public static void activityStop(Activity activity) {
		log(activity, "stop");
	}

	public static void activityDestroy(Activity activity) {
		log(activity, "destroy");
	}

	private static void log(Activity activity, String step) {
		Runtime runtime = Runtime.getRuntime();
		long used = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
		Log.d(TAG, activity.getClass().getSimpleName() + " " + step + ": " + used + " KB in use");
	}
}
