/*
 * Callbacks between a data list and its host: current filter settings, opening and resetting the
 * filter, setting the data cursor, and reading and writing the time interval id.
 */
package com.obvavia.allstatesugarbowl.activities.interfaces;

import android.database.Cursor;

import com.obvavia.allstatesugarbowl.models.FilterSettingsObject;

public interface IDataListCallbacks {
	public FilterSettingsObject getCurrentFilterSettingObject();

	public void filterOpen();

	public void setDataCursor(Cursor dataCursor);

	public void filterReset();

	public int getTimeIntervalId();

	public void setTimeIntervalId(int timeIntervalId);

}
