package com.obvavia.allstatesugarbowl.activities.interfaces;

/**
 * Gives the clicked index, row id and title.
 */
public interface OnListItemClickListener {

	/**
	 * Called when a list item inside the FragList is selected.
	 * 
	 * @param index
	 * @param id
	 * @param title
	 */
	public void onListItemClick(int index, long id, String title);

}
