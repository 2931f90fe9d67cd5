package com.obvavia.allstatesugarbowl.activities.interfaces;

/**
 * refreshList re-queries the cursor, and redrawListCells redraws from current adapter data.
 * updateListHeader changes only the header text.
 */
public interface IRefreshList {

	/**
	 * Sometimes when data changes the list needs to be refreshed. if this
	 * occures and the value of the row changes completly
	 * <p>
	 * Use this:<BR>
	 * activity.updateListHeader
	 * </p>
	 */
	public void refreshList();

	/**
	 * This method re-draws the list cells.
	 * <p>
	 * The difference from refreshList is this this redraws the list based on
	 * current data set in adapter. refreshList reinitializes cursor based on
	 * current query
	 * </p>
	 */
	void redrawListCells();

	/**
	 * In some cases when an adapter is a header but it should have a button it
	 * is not known when the user toggles check the row changes. When this
	 * happens updateListHeader is needed. For example in the attendee activity
	 * the header is always visible because of the filter button but the value of
	 * the button needs to change to show what the filter is.
	 * 
	 * @param stringUpdate
	 *            the string that should be in the rows header
	 */
	public void updateListHeader(String stringUpdate);
}
