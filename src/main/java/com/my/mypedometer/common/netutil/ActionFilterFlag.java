package com.my.mypedometer.common.netutil;

/**
 * @description 服务器标识
 */
public class ActionFilterFlag {
	/**成功**/
	public static final int FILTER_FLAG_MESSAGE_SUCCESS = 200;
	/**失败**/
	public static final int FILTER_FLAG_MESSAGE_FAILURE = 201;

}
