/*
 * Receives a featured item's type, page, id, description and image URL.
 */
package com.obvavia.allstatesugarbowl.activities.interfaces;

public interface IFeaturedContentListener {
	public void onFeatureSelected(int dataType, int pageNumber, long id, String description, String imageUrl);
}
