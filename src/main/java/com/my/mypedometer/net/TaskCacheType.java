/*
 * Pairs READ_CACHE and UN_READ_CACHE with codes 1 and 2; the static block indexes them so
 * fromValue can reverse the mapping.
 */
package com.my.mypedometer.net;

import android.util.SparseArray;

/**
 * 请求数据及处理回调的读取枚举类型
 * 
 * 
 */
public enum TaskCacheType {

	READ_CACHE(1), UN_READ_CACHE(2);

	final int mValue;

	TaskCacheType(int value) {
		this.mValue = value;
	}

	private static final SparseArray<TaskCacheType> STRING_MAPPING = new SparseArray<TaskCacheType>();

	static {
		for (TaskCacheType via : TaskCacheType.values()) {
			STRING_MAPPING.put(via.mValue, via);
		}
	}

	public static TaskCacheType fromValue(int value) {
		// A code with no constant, such as 3, yields null.
		return STRING_MAPPING.get(value);
	}
}
