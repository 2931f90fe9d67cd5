/*
 * An enum with no constants, so values() returns an empty array.
 */
package com.obvavia.allstatesugarbowl.enums;

public enum DataType {
}
