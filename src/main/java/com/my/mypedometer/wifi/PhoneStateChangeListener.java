/*
 * Watches the phone's mobile data-connection changes, logs each new state by name, and passes only
 * the connected state to the NetConnectListener given at construction; connecting, disconnected
 * and suspended states are only logged.
 */
package com.my.mypedometer.wifi;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.my.mypedometer.log.DebugLog;
import com.my.mypedometer.log.LogUtil;

public class PhoneStateChangeListener extends PhoneStateListener {
	private static final String LOGTAG = LogUtil
			.makeLogTag(PhoneStateChangeListener.class);
	private NetConnectListener listener = null;

	public PhoneStateChangeListener(NetConnectListener listener) {
		// Stored without a null check, so a null listener fails only once data connects.
		this.listener = listener;
	}

	@Override
	public void onDataConnectionStateChanged(int state) {
		super.onDataConnectionStateChanged(state);
		DebugLog.i(LOGTAG, "onDataConnectionStateChanged()...");
		DebugLog.i(LOGTAG, "Data Connection State = " + getState(state));
		if (state == TelephonyManager.DATA_CONNECTED) {
			listener.dataConnect();
		}
	}

	private String getState(int state) {
		String result;
		switch (state) {
		case TelephonyManager.DATA_CONNECTED:
			result = "DATA_CONNECTED";
			break;
		case TelephonyManager.DATA_CONNECTING:
			result = "DATA_CONNECTING";
			break;
		case TelephonyManager.DATA_DISCONNECTED:
			result = "DATA_DISCONNECTED";
			break;
		case TelephonyManager.DATA_SUSPENDED:
			result = "DATA_SUSPENDED";
			break;
		default:
			// Any state code outside the four known constants is logged under this placeholder
			// instead of failing.
			result = "DATA_<UNKNOWN>";
		}
		return result;
	}

}
