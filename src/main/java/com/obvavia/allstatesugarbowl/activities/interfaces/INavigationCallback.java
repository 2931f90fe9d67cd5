/*
 * Navigation hooks for next, previous, and an action named by a string.
 */
package com.obvavia.allstatesugarbowl.activities.interfaces;

public interface INavigationCallback {

	public void next();

	public void previous();

	public void action(String action);
}
