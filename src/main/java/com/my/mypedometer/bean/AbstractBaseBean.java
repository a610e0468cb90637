package com.my.mypedometer.bean;

import java.io.Serializable;

/**
 * 服务器返回的公共字段
 * 
 * Not abstract: the upload's answer is parsed straight into it.
 */
public class AbstractBaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	protected int status;
	protected String code;
	protected String msg;
	protected String timestamp;

	public int getStatus() {
		return status;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getTimestamp() {
		return timestamp;
	}

}
