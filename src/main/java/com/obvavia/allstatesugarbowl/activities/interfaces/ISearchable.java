package com.obvavia.allstatesugarbowl.activities.interfaces;

/**
 * Defines the ability to search a list
 */
public interface ISearchable {

	/**
	 * This starts the search functionality for the list. This should search the
	 * currently visible label. <br>
	 * Modifies the adapters state
	 */
	public void searchList();
}
