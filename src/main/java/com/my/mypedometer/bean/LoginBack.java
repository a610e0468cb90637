/*
 * Login response envelope: status, code, msg and timestamp come from AbstractBaseBean, while value
 * holds the UserBean returned for the user.
 */
package com.my.mypedometer.bean;

/**
 * 返回的值
 * 
 * 
 */
public class LoginBack extends AbstractBaseBean {
	private static final long serialVersionUID = 1L;
	private UserBean value;

	/**
	 * Builds the text from the fields plus super.toString, getClass and hashCode, so the same
	 * values appear twice.
	 */
	@Override
	public String toString() {
		return "LoginBack [value=" + value + ", status=" + status + ", code="
				+ code + ", msg=" + msg + ", timestamp=" + timestamp
				+ ", getValue()=" + getValue() + ", toString()="
				+ super.toString() + ", getStatus()=" + getStatus()
				+ ", getCode()=" + getCode() + ", getMsg()=" + getMsg()
				+ ", getTimestamp()=" + getTimestamp() + ", getClass()="
				+ getClass() + ", hashCode()=" + hashCode() + "]";
	}

	public UserBean getValue() {
		return value;
	}

	public void setValue(UserBean value) {
		this.value = value;
	}

}
