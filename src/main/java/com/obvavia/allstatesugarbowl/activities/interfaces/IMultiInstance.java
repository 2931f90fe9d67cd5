/*
 * A single hook that chooses an instance.
 */
package com.obvavia.allstatesugarbowl.activities.interfaces;

public interface IMultiInstance {
	
	public void chooseInstance();

}
