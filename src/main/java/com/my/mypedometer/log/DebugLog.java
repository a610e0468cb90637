/*
 * Static logging and toast helpers for debugging; only i forwards to android Log, while d, w, e
 * and v have empty bodies, so their calls are discarded.
 */
package com.my.mypedometer.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * 
 * @ClassName: DebugLog
 * @Discription: 程序调试使用的日志类
 */
public class DebugLog {
	public static void d(String tag, String des) {
	}

	public static void w(String tag, String des) {
	}

	public static void i(String tag, String des) {
			Log.i(tag, des);
	}

	public static void e(String tag, String des) {
	}

	public static void e(String tag, String des, Throwable t) {
	}

	public static void v(String tag, String des) {
	}

	public static void showToast(Context context, String des) {
			Toast.makeText(context, des, Toast.LENGTH_LONG).show();
	}

	public static void showToastRunnable(final Context context, final String des) {
			// Posting to the main looper lets a worker thread request a toast, which showToast
			// cannot raise on a thread without a looper.
			new Handler(Looper.getMainLooper())
					.post(new Runnable() {
						@Override
						public void run() {
							showToast(context, des);
						}
					});
	}
}
