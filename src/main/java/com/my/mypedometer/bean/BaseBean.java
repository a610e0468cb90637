/*
 * Request envelope: device model, serial, type, user and version strings plus a Params of business
 * fields, written through setters only, since it has no getters.
 */
package com.my.mypedometer.bean;

/**
 * 请求的公共字段
 * 
 */
public class BaseBean {

	String model;
	String serial;
	String type;
	String user;
	String version;
	Params business;

	public void setModel(String model) {
		this.model = model;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setBusiness(Params business) {
		this.business = business;
	}

}
