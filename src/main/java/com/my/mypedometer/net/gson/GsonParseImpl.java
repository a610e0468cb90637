/*
 * Parses a JSON string into an instance of the class given at construction, with a new Gson per
 * call.
 */
package com.my.mypedometer.net.gson;

import com.google.gson.Gson;

/**
 * GSON解析的实现
 * 
 */
public class GsonParseImpl<T> implements GsonParse<T> {

	private final Class<T> tClass;

	public GsonParseImpl(Class<T> tClass) {
		this.tClass = tClass;
	}

	@Override
	public T onParse(String json) throws Exception {
		return new Gson().fromJson(json, tClass);
	}

}
