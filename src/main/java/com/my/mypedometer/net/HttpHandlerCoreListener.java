/*
 * Callback contract: onSuccess receives typed data, onFailure an error message.
 */
package com.my.mypedometer.net;

/**
 * httpHttp接口
 * 
 * @param <JSON_TYPE>
 */
public interface HttpHandlerCoreListener<JSON_TYPE> {
	public void onSuccess(JSON_TYPE data);

	public void onFailure(String errorMessage);
}
