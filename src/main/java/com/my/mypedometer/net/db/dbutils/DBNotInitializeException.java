/*
 * Checked exception carrying a message, declared by StepsEntityController's Dao lookup.
 */
package com.my.mypedometer.net.db.dbutils;

public class DBNotInitializeException extends Exception {

	private static final long serialVersionUID = 5502128780973894350L;

	public DBNotInitializeException(String detailMessage) {
		super(detailMessage);
	}
}
