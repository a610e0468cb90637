/*
 * Constants for failed (0) and successful (1) network results.
 */
package com.my.mypedometer.common.ex;

public class ServerFlag {
	/** 网络操作失败 */
	public static final int NET_RESPONSE_FAILURE = 0;
	/** 网络操作成功 */
	public static final int NET_RESPONSE_SUCCESS = 1;

}
