/*
 * Holds a server day's date and step count, both as text, read-only.
 */
package com.my.mypedometer.bean;

/**
 * 服务器一天的步数
 * 
 */
public class ServerDayBean {

	String record_date;// 2015-07-07
	String count;

	public String getRecord_date() {
		return record_date;
	}

	public String getCount() {
		return count;
	}

}
