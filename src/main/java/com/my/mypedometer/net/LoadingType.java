/*
 * Enum with integer codes 1 and 2; a static SparseArray built at class load maps codes back to
 * constants.
 */
package com.my.mypedometer.net;

import android.util.SparseArray;

/**
 * 请求时是否显示加载提示的枚举类型
 * 
 * 
 */
public enum LoadingType {

	SHOW(1), UNSHOW(2);

	private int mValue;

	LoadingType(int value) {
		mValue = value;
	}

	private static final SparseArray<LoadingType> STRING_MAPPING = new SparseArray<LoadingType>();

	static {
		for (LoadingType via : LoadingType.values()) {
			STRING_MAPPING.put(via.mValue, via);
		}
	}

	public static LoadingType fromValue(int value) {
		// Unknown codes give null.
		return STRING_MAPPING.get(value);
	}
}
