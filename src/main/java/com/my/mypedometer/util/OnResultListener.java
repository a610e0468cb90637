/*
 * Callback for one result and request code; FileDownLoad passes the file and 0.
 */
package com.my.mypedometer.util;

/**
 * 结果回调
 */
public interface OnResultListener {
	public void onGetResult(Object data, int requestCode) throws Exception;
}
