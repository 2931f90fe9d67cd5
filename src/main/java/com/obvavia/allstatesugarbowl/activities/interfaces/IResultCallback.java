/*
 * Receives a sub-activity's result data, split into ok and cancel.
 */
package com.obvavia.allstatesugarbowl.activities.interfaces;

import android.content.Intent;

public interface IResultCallback {

	public void resultOk(Intent data);
	public void resultCancel(Intent data);
}
