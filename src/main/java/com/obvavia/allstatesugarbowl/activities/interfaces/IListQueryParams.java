/*
 * Supplies a list query's data type, projection, instance and parent ids, parent type and sort
 * order.
 */
package com.obvavia.allstatesugarbowl.activities.interfaces;

import com.obvavia.allstatesugarbowl.enums.DataType;

public interface IListQueryParams {

	DataType getDataType();
	String[] getProjection();
	int getDataTypeIndex();
	long getInstanceID();
	DataType getParentDataType();
	long getParentId();
	String getSort();
}
