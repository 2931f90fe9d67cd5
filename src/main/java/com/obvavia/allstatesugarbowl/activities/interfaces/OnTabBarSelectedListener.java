package com.obvavia.allstatesugarbowl.activities.interfaces;

/**
 * The same callback serves main tabs and sub tabs.
 */
public interface OnTabBarSelectedListener {

	/**
	 * Called whenever a tab is selected from the main tab bar or from a sub
	 * tab.
	 * 
	 * @param index
	 */
	public void onTabBarSelected(int index);
}
