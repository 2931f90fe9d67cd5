/*
 * A class with no fields or methods, only its implicit constructor.
 */
package com.obvavia.allstatesugarbowl.models;

public class FilterSettingsObject {
}
