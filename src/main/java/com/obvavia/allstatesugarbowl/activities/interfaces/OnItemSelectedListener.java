package com.obvavia.allstatesugarbowl.activities.interfaces;

/**
 * Reports the selected row with its data type, parent id, title and image path.
 */
public interface OnItemSelectedListener {

	/**
	 * Called when a list item inside the FragList is selected.
	 * 
	 * @param dataTypeId
	 * @param rowPosition
	 * @param parentId
	 * @param title
	 * @param imgPath
	 */
	public void onItemSelected(int dataTypeId, int rowPosition, long parentId, String title, String imgPath);
}
