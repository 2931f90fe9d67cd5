/*
 * Sets a tab's text color and reads it back.
 */
package com.obvavia.allstatesugarbowl.activities.interfaces;

public interface ISearchableTab {
	
	public void setTabTextColor(int color);
	public int getTabTextColor();

}
