package com.obvavia.allstatesugarbowl.activities.interfaces;

import android.view.View;

/**
 * This interface communicates when an option in a dialog fragment is selected
 * 
 */
public interface OnDialogSelectedListener {

	/**
	 * Activity sends an index that represents an item from a resource array for
	 * a dialog fragment
	 * 
	 * @param position
	 *            the selected resource array item
	 */
	public void onDialogItemSelected(int position);

	/**
	 * This is used when the positive button of a show dialog checkbox
	 * notification is clicked. The value of the checkbox is passed. This allows
	 * a dialog to be only shown once when user clicks a checkbox and an ok
	 * button closes it
	 * 
	 * @param setAsFavorite
	 *            value of the checkbox
	 */
	public void onDialogPositiveSelected(boolean setAsFavorite);

	/**
	 * This is used when the negative button of a show dialog checkbox
	 * notification is clicked. The value of the checkbox is passed. This allows
	 * a dialog to be only shown once when user clicks a checkbox and an ok
	 * button closes it
	 * 
	 * @param showDialog
	 *            value of the checkbox
	 */
	public void onDialogNegativeSelected(boolean showDialog);

	/**
	 * Some dialogs need to know how the user has proceeded. For example when
	 * confirmations for deleting a comment these confirmations need to be
	 * confirmed once and the key for the logs need to be passed to delete
	 * 
	 * @param id
	 *            the row number that was selected
	 */
	public void onDialogPositiveSelected(long id, long timeIntervalId, boolean displayFavorites);

	/**
	 * This is for when a positive selected result is returned from a yes/no or
	 * ok dialog
	 */
	public void onDialogPositiveSelected();

	/**
	 * This is for when a negative selected result is returned from a yes/no or
	 * cancel dialog
	 */
	public void onDialogNegativeSelected();

	/**
	 * Overloads differ only in parameter types. Every implementer must supply each one, even if a
	 * dialog uses only one.
	 */
	public void onDialogPositiveSelected(int id);

	void onDialogNegativeSelected(View view);

	/**
	 * Carries a full schedule entry (start, duration, id, name, location, creator) plus the
	 * checkbox state.
	 */
	public void onDialogPositiveSelected(long startTime, long duration, long id, String name, String locationName, String creator, boolean checkboxChecked);

	public void onDialogPositiveSelected(View view);

	/**
	 * The checkbox variants pair the dialog view with the checkbox value.
	 */
	void onDialogNegativeSelected(View view, boolean checkboxChecked);

	void onDialogPositiveSelected(View view, boolean checkboxChecked);

}
