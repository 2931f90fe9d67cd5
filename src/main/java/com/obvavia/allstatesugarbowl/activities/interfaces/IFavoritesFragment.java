package com.obvavia.allstatesugarbowl.activities.interfaces;

public interface IFavoritesFragment {
	/**
	 * Sets the favorite status.
	 * 
	 * @param status
	 *            true = favorite, false = not favorite
	 */
	public void setFavorites(boolean status, boolean store);
}
