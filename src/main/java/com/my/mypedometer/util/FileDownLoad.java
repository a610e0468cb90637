/*
 * Copies a URL's body into a file on a worker thread, sending whole-percent progress messages to
 * the caller's Handler and then posting the listener call to that Handler's thread.
 */
package com.my.mypedometer.util;

import android.os.Handler;
import android.os.Message;

import com.my.mypedometer.LoadingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载
 */
public class FileDownLoad {

	/**
	 * Downloads url off the main thread into dir + fileName. The handler gets
	 * LoadingActivity.PROCESS_DOWN with arg1 the percent done, then the listener is called on the
	 * handler's thread with the file.
	 */
	public static void down(final String dir, final String fileName, final String url, final Handler handler,
			final OnResultListener listener) {
		new Thread() {
			public void run() {
				try {
					final File file = new File(dir, fileName);
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// This is -1 when the server gives no length, which turns off progress
					// messages.
					long length = connection.getContentLength();
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					long done = 0;
					// Starts below 0 so the first chunk always reports.
					int percent = -1;
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
						done += n;
						// A message goes out only when the whole percent changes, e.g. 8192 of
						// 200000 bytes gives 4.
						if (length > 0 && done * 100 / length != percent) {
							percent = (int) (done * 100 / length);
							handler.sendMessage(Message.obtain(handler, LoadingActivity.PROCESS_DOWN, percent, 0));
						}
					}
					out.close();
					in.close();
					connection.disconnect();
					handler.post(new Runnable() {
						public void run() {
							try {
								listener.onGetResult(file, 0);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} catch (Exception e) {
					// On any failure the listener is not called and the file may be left partly
					// written.
					e.printStackTrace();
				}
			}
		}.start();
	}
}
