package com.obvavia.allstatesugarbowl.activities.interfaces;

public interface iRestfulInterface {

	/**
	 * Called when the fetch of restful data is completed at which point
	 * resulting data is available.
	 * 
	 * @param results
	 *            the data resulting from the background calls
	 */
	public <T> void restfulResults(T results);

	/**
	 * starts the async task to obtain the restful data
	 */
	public void startRestfulFetch(Long xmlId);

	/**
	 * Cancellation uses the same generic result type as restfulResults.
	 */
	public <T> void restfulCancelled(T results);
}
