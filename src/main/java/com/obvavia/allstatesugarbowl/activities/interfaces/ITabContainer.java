/*
 * Gives a tab's title for reading and writing, and its view.
 */
package com.obvavia.allstatesugarbowl.activities.interfaces;

import android.view.View;

public interface ITabContainer {
	
	public String getTabTitle();
	public void setTabTitle(String tabTitle);

	public View getTabView();

}
