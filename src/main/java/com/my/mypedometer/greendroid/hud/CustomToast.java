/*
 * Shows a short toast whose view is inflated from a plain or an error layout, with the text set
 * into custom_toast_text_des.
 */
package com.my.mypedometer.greendroid.hud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.my.mypedometer.R;

/**
 * 自定义提示：普通的和错误的
 */
public class CustomToast {

	public static void showCustomToast(Context context, String text) {
		show(context, R.layout.custom_toast_layout, text);
	}

	public static void showCustomErrorToast(Context context, String text) {
		show(context, R.layout.custom_toast_error_layout, text);
	}

	/**
	 * Both layouts need a TextView with that id, or setText fails on a null view.
	 */
	private static void show(Context context, int layout, String text) {
		View view = LayoutInflater.from(context).inflate(layout, null);
		((TextView) view.findViewById(R.id.custom_toast_text_des)).setText(text);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
