package com.obvavia.allstatesugarbowl.activities.interfaces;

import java.io.File;

/**
 * requestUrls and outputFilePaths share one type T. Completion and cancellation are reported
 * through the listener methods.
 */
public interface FeedinatorInterface {

	/**
	 * Called when the fetch is completed at which point resulting data is
	 * available.
	 * 
	 * @param <T>
	 *            Data type of results
	 * @param results
	 *            the data resulting from the background calls
	 */
	public <T> void feedinatorResults(T results);

	/**
	 * starts the fetch of the feeds
	 * 
	 * @param requestUrls
	 *            requests
	 * @param outputFilePaths
	 *            output file locations for the downloaded data
	 * @param listener
	 *            Interface listener for return calls
	 * @param id
	 *            Database Id
	 * @param transfer
	 */
	public <T> void startFeedinatorFetch(T requestUrls, T outputFilePaths, FeedinatorInterface listener, Long id, boolean transfer);

	/**
	 * @param <T>
	 *            Data Type to cancel with
	 */
	public <T> void feedinatorCancelled(T resultString);

	/**
	 * Object to hold downloaded data for list item
	 * 
	 */
	public class FeedinatorInterfaceObject {
		/**
		 * Holds one downloaded item. The last-modified date is kept as text.
		 */
		public String resultString;

		public String lastModifiedDateString;
		public long id;

		public File file;

	}
}
