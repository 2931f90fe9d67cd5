/*
 * Supplies the horizontal margin a container gives its children.
 */
package com.obvavia.allstatesugarbowl.activities.interfaces;

public interface ICTParentContainer {

	public int getXMarginForChildren();
}
