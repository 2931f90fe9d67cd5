/*
 * Validates itself and returns a map from string keys to values.
 */
package com.obvavia.allstatesugarbowl.activities.interfaces;

import java.util.HashMap;

public interface Validatable {

	public HashMap<String, Object> validate();
}
