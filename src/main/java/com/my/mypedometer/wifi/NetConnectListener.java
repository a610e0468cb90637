/*
 * Callbacks through which network watchers report connection, mobile data connection or
 * unavailability.
 */
package com.my.mypedometer.wifi;

public interface  NetConnectListener {
	public void connected();
	public void dataConnect();
	public void unavailable();
}
