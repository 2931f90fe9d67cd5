package com.obvavia.allstatesugarbowl.activities.interfaces;

/**
 * The If Multi map class is used on the multi map page to load the selected
 * map.
 * 
 */
public interface IMultiMap {
	/**
	 * Is called when a map is selected on the multi map page.
	 * 
	 * @param instanceId
	 *            the map instance id that was called.
	 */
	public void chooseMap(int instanceId);
}
