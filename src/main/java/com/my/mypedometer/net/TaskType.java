/*
 * Enum with codes POST 1, GET 2 and FILE 3; a SparseArray filled at class load lets fromValue turn
 * a code into its constant.
 */
package com.my.mypedometer.net;

import android.util.SparseArray;

/**
 * 请求方式的枚举类型
 * 
 * 
 */
public enum TaskType {

	POST(1), GET(2), FILE(3);

	final int mValue;

	TaskType(int value) {
		this.mValue = value;
	}

	private static final SparseArray<TaskType> STRING_MAPPING = new SparseArray<TaskType>();

	static {
		for (TaskType via : TaskType.values()) {
			STRING_MAPPING.put(via.mValue, via);
		}
	}

	public static TaskType fromValue(int value) {
		return STRING_MAPPING.get(value);
	}
}
