/*
 * Passes the target Class to GsonParseImpl and adds nothing else.
 */
package com.my.mypedometer.net.gson;

public class Parse<T> extends GsonParseImpl<T> {

	public Parse(Class<T> tClass) {
		super(tClass);
	}

}
