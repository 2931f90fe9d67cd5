package com.obvavia.allstatesugarbowl.activities.interfaces;

/**
 *Defines the ability to search a list of string and set the searchPredicate
 *string
 *
 */
public interface IPredicateSearchable {
	/**
	 * Returns the text to match list entries against.
	 */
	public String getSearchString();
}
