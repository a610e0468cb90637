/*
 * Base for request builders: each instance owns a BaseBean pre-filled with the device brand, the
 * OS release, the platform type, the current user id and the app version.
 */
package com.my.mypedometer.common.netutil;

import android.os.Build;

import com.my.mypedometer.MyApplication;
import com.my.mypedometer.bean.BaseBean;

public class BaseParams {

	protected BaseBean baseBean = new BaseBean();

	public BaseParams() {
		baseBean.setModel(Build.BRAND);
		baseBean.setSerial(Build.VERSION.RELEASE);
		baseBean.setType("1");// 1-安卓系统
		baseBean.setUser(MyApplication.getuserId());
		baseBean.setVersion("4.6"); // 获取版本
	}
}
