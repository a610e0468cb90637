/*
 * Response envelope for the auto-update call: status, code, msg and timestamp come from
 * AbstractBaseBean, and value carries the AutoUpdateBean payload.
 */
package com.my.mypedometer.bean;

/**
 * 返回的值
 * 
 * 
 */
public class AutoUpdateBack extends AbstractBaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Payload of the response; it stays null until setValue is called, and toString then prints it
	 * as null.
	 */
	private AutoUpdateBean value;

	@Override
	public String toString() {
		return "AutoUpdateBack [value=" + value + ", status=" + status
				+ ", code=" + code + ", msg=" + msg + ", timestamp="
				+ timestamp + ", getValue()=" + getValue() + ", toString()="
				+ super.toString() + ", getStatus()=" + getStatus()
				+ ", getCode()=" + getCode() + ", getMsg()=" + getMsg()
				+ ", getTimestamp()=" + getTimestamp() + ", getClass()="
				+ getClass() + ", hashCode()=" + hashCode() + "]";
	}

	public AutoUpdateBean getValue() {
		return value;
	}

	public void setValue(AutoUpdateBean value) {
		this.value = value;
	}

}
