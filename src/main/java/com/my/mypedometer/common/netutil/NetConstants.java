/*
 * Server base address and the action names for login, password change, step data upload and the
 * auto-update property request.
 */
package com.my.mypedometer.common.netutil;

public class NetConstants {
	/** 网络请求地址 */
	public static final String HTTP_TASK_URL = "https://server.example:8886/";

	/** 用户登录 */
	public static final String ACTION_USER_LOGIN = "api:user_login";
	/** 更改密码 */
	public static final String ACTION_CHANGE_PASS = "api:change_pass";
	/**数据提交*/
	public static final String ACTION_SEND_DATA = "api:step_counter_update";
	/** 自动更新 */
	public static final String ACTION_AUTO_UPDATE = "api:system_common_property";


}
