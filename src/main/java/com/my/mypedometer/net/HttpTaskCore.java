/*
 * Runs each sendRequest as one form-encoded POST on a new background thread, parses the reply with
 * Parse into the answer class, and reports to the listener on the main thread. Any failure to
 * fetch or parse goes to onFailure with the network-error text. A parsed reply goes to onSuccess
 * only when its status equals ServerFlag.NET_RESPONSE_SUCCESS, and otherwise to onFailure with its
 * msg.
 */
package com.my.mypedometer.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.mypedometer.R;
import com.my.mypedometer.bean.AbstractBaseBean;
import com.my.mypedometer.common.ex.ServerFlag;
import com.my.mypedometer.net.gson.Parse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends a request off the main thread and answers its listener on the main thread.
 * 
 * @param <T> the answer's type
 */
public class HttpTaskCore<T extends AbstractBaseBean> {

	private final HttpHandlerCoreListener<T> listener;
	private final Class<T> tClass;
	/**
	 * Read when sendRequest starts, so it must be set before the call to hide the dialog.
	 */
	private LoadingType loadingType = LoadingType.SHOW;

	public HttpTaskCore(HttpHandlerCoreListener<T> listener, Class<T> tClass) {
		this.listener = listener;
		this.tClass = tClass;
	}

	public void setLoadingType(LoadingType loadingType) {
		this.loadingType = loadingType;
	}

	/**
	 * POSTs the params, form-encoded, with the field action, to url.
	 */
	public void sendRequest(Context context, final String url, final String action, final Map<String, String> params,
			TaskType taskType, TaskCacheType taskCacheType) {
		// Shown from the calling thread before the worker starts and dismissed in the main-thread
		// callback; it is null when loading is hidden.
		final ProgressDialog dialog = loadingType == LoadingType.SHOW ? ProgressDialog.show(context, null, "正在加载，请稍等...")
				: null;
		// Resolved before the thread starts, so the worker needs no Context.
		final String netError = context.getString(R.string.net_error);
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				T result = null;
				try {
					// Exceptions from the connection or from parsing are caught here and leave
					// result null.
					result = new Parse<T>(tClass).onParse(post(url, action, params));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final T answer = result;
				handler.post(new Runnable() {
					public void run() {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						if (answer == null) {
							listener.onFailure(netError);
						} else if (answer.getStatus() == ServerFlag.NET_RESPONSE_SUCCESS) {
							listener.onSuccess(answer);
						} else {
							listener.onFailure(answer.getMsg());
						}
					}
				});
			}
		}.start();
	}

	private static String post(String url, String action, Map<String, String> params) throws Exception {
		// The action always comes first, then each map entry, with keys and values URL-encoded in
		// UTF-8; e.g. action x and {k: "a b"} give action=x&k=a+b.
		StringBuilder form = new StringBuilder("action=").append(URLEncoder.encode(action, "UTF-8"));
		for (Map.Entry<String, String> param : params.entrySet()) {
			form.append('&').append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// HttpURLConnection throws here on an HTTP error status, which ends as a null result
			// and the network-error text.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
