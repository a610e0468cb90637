/*
 * Turns an exception from a network call into a toast for the user. selectErrorDialog sorts the
 * exception by type. Most branches go through errorDialog, which posts to the main looper and lets
 * dialogSelect show an error toast. A ServerFailedException instead goes straight to
 * checkException, which picks a normal or an error toast from its server flag.
 */
package com.my.mypedometer.common.ex;

import android.content.Context;
import android.os.Handler;

import com.my.mypedometer.common.netutil.ActionFilterFlag;
import com.my.mypedometer.greendroid.hud.CustomToast;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * 
 * @Description 异常处理
 */
public class ExceptionHandle {
	/**
	 * Private tags passed from selectErrorDialog to dialogSelect; each of the four maps to the
	 * same error toast.
	 */
	private static final int FLAG_IOEXCEPTION = 1001;
	private static final int FLAG_SERVER_EXCEPTION = 1002;
	private static final int FLAG_UNKNOWHOST_EXCEPTION = 1003;
	private static final int FLAG_EXCEPTION = 1004;

	/**
	 * 错误对话框选择
	 * 
	 * @param mContext
	 * @param e
	 */
	public static void selectErrorDialog(final Context mContext, Exception e) {
		// UnknownHostException is a subclass of IOException, so it is excluded here to reach its
		// own branch below; a null e matches no branch and nothing is shown.
		if (e instanceof IOException && !(e instanceof UnknownHostException)) {
			errorDialog(mContext, "提示", "您当前的网络情况不佳,请稍候再次尝试",
					FLAG_IOEXCEPTION);
		} else if (e instanceof ServerFailedException) {
			ServerFailedException ex = (ServerFailedException) e;
			// Runs on the calling thread, not through the main-looper post the other branches use.
			checkException(mContext, ex.getErrorFlag(), ex.getErrorText());

		} else if (e instanceof ClassCastException) {
			errorDialog(mContext, "提示", "当前服务器正在做调整，请稍候再试",
					FLAG_SERVER_EXCEPTION);
		} else if (e instanceof UnknownHostException) {
			errorDialog(mContext, "提示", "当前网络错误,请稍候重试",
					FLAG_UNKNOWHOST_EXCEPTION);
		} else if (e instanceof Exception) {
			errorDialog(mContext, "提示", "" + e.getMessage(),
					FLAG_EXCEPTION);
		}
	}

	/***
	 * 错误对话框
	 * 
	 * @param mContext
	 * @param title
	 * @param msg
	 * @param flag
	 */
	public static void errorDialog(final Context mContext, final String title,
			final String msg, final int flag) {
		// Posting to the context's main looper lets callers on worker threads show a toast.
		new Handler(mContext.getMainLooper()).post(new Runnable() {
			public void run() {
				dialogSelect(mContext, flag, msg);
			}
		});
	}

	/**
	 * 错误对话框选择
	 * 
	 * @param mContext
	 * @param flag
	 * @param errorText
	 */
	private static void dialogSelect(final Context mContext, final int flag,
			final String errorText) {
		switch (flag) {
		case FLAG_IOEXCEPTION:
			CustomToast.showCustomErrorToast(mContext, errorText);
			break;
		case FLAG_SERVER_EXCEPTION:
			CustomToast.showCustomErrorToast(mContext, errorText);
			break;
		case FLAG_UNKNOWHOST_EXCEPTION:
			CustomToast.showCustomErrorToast(mContext, errorText);
			break;
		case FLAG_EXCEPTION:
			CustomToast.showCustomErrorToast(mContext, errorText);
			break;
		}
	}

	/**
	 * 错误对话框返回值选择
	 * 
	 * @param errorFlag
	 * @return
	 */
	private static String checkException(Context mContext, int errorFlag,
			String errorText) {
		String result = null;
		// Flag 200 gives a normal toast and 201 an error toast; any other flag shows nothing.
		switch (errorFlag) {
		case ActionFilterFlag.FILTER_FLAG_MESSAGE_SUCCESS:
			CustomToast.showCustomToast(mContext, errorText);
			break;
		case ActionFilterFlag.FILTER_FLAG_MESSAGE_FAILURE:
			CustomToast.showCustomErrorToast(mContext, errorText);
			break;
		}
		return result;
	}

}
