/*
 * Starts a sub-activity, by class or by Intent, with a callback for its result.
 */
package com.obvavia.allstatesugarbowl.activities.interfaces;

import android.content.Intent;

public interface IBaseActivity {
	
	public void launchSubActivity(Class activityClass, IResultCallback callback);
	public void launchSubActivity(Intent intent, IResultCallback callback);

}
