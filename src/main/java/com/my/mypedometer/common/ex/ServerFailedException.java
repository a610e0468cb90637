/*
 * Exception carrying a numeric server flag and message text, which ExceptionHandle reads to choose
 * a toast.
 */
package com.my.mypedometer.common.ex;

public class ServerFailedException extends Exception {

	private static final long serialVersionUID = 1L;
	private int errorFlag;
	private String errorText;

	public ServerFailedException(){ };
	public ServerFailedException(String flag, String errorText) {
		super(flag);
		// A non-numeric flag makes Integer.valueOf throw NumberFormatException.
		errorFlag = Integer.valueOf(flag);
		this.errorText = errorText;
	}

	public int getErrorFlag() {
		return errorFlag;
	}

	public String getErrorText() {
		return errorText;
	}
}
