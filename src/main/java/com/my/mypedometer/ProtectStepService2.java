/*
 * Mirrors ProtectStepService1: each start launches MyStepService and ProtectStepService1 if their
 * hasRunning flags are false. Its own flag, set in onCreate, is read by those two services.
 */
package com.my.mypedometer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ProtectStepService2 extends Service{

	public static boolean hasRunning = false;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		hasRunning = true;
	}
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (!MyStepService.hasRunning) {
			Intent localIntent = new Intent();
			localIntent.setClass(this, MyStepService.class);
			this.startService(localIntent);
		}
		if (!ProtectStepService1.hasRunning) {
			Intent localIntent = new Intent();
			localIntent.setClass(this, ProtectStepService1.class);
			this.startService(localIntent);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Intent localIntent = new Intent();
		// Starting itself from onDestroy asks the system to create this service again; the others
		// are started only if their flags are false.
		localIntent.setClass(this, ProtectStepService2.class);
		this.startService(localIntent);
		if (!MyStepService.hasRunning) {
			Intent intent1 = new Intent();
			intent1.setClass(this, MyStepService.class);
			this.startService(intent1);
		}
		if (!ProtectStepService1.hasRunning) {
			Intent intent2 = new Intent();
			intent2.setClass(this, ProtectStepService1.class);
			this.startService(intent2);
		}
	}

}
