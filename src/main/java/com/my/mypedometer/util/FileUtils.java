package com.my.mypedometer.util;

import android.content.Context;

import java.io.File;

/**
 * 文件工具：应用可写的存储目录
 */
public class FileUtils {

	private static Context context;

	public FileUtils(Context context) {
		FileUtils.context = context.getApplicationContext();
	}

	/** The app's folder on external storage, its path ending in the separator. */
	public static String getStorageDirectory() {
		return context.getExternalFilesDir(null).getAbsolutePath() + File.separator;
	}
}
