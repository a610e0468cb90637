/*
 * Read-only holder for a user's id and name plus the server's per-day step counts as ServerDayBean
 * entries.
 */
package com.my.mypedometer.bean;

import java.util.List;

/**
 * 登录返回的用户
 * 
 */
public class UserBean {

	String userId;
	String userName;
	List<ServerDayBean> last7DayArray;// 服务器最近7天的步数

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public List<ServerDayBean> getLast7DayArray() {
		return last7DayArray;
	}

}
