/*
 * Builds the form parameters for each server request. Every method puts an operation-specific
 * Params into the inherited baseBean as its business part. It then serializes the whole bean with
 * Gson and returns a new map whose single entry is keyed jsonstr. Because setBusiness overwrites
 * the shared baseBean, a later call on the same instance replaces the earlier business.
 */
package com.my.mypedometer.common.netutil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.my.mypedometer.bean.BaseBean;
import com.my.mypedometer.bean.Params;
import com.my.mypedometer.net.db.domain.MyStepsEntity;
import com.my.mypedometer.util.MD5Util;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @Title: RequestTextParams.java
 * @Description: 网络请求参数封装
 */
public class RequestTextParams extends BaseParams {

	/**
	 * 获取请求参数
	 * 
	 * @return
	 */
	private static Map<String, String> getBaseMapParams() {
		// A fresh map per call, so maps returned earlier are not changed by later requests.
		Map<String, String> requestParams = new HashMap<String, String>();
		return requestParams;
	}

	/**
	 * 登录请求
	 */
	public Map<String, String> getLoginDetail(String uname, String psw) {
		Map<String, String> tmp = getBaseMapParams();
		Params params = new Params();
		// Only the MD5Util digest of the password goes into the JSON, not the raw text.
		params.setPassword(MD5Util.digest(psw));
		params.setUsername(uname);
		baseBean.setBusiness(params);
		Gson gson = new Gson();
		// The TypeToken gives Gson the declared BaseBean type to serialize against.
		Type beantype = new TypeToken<BaseBean>() {
		}.getType();
		String jsonStr = gson.toJson(baseBean, beantype);
		tmp.put("jsonstr", jsonStr);
		return tmp;
	}

	/**
	 * 修改密码请求
	 */
	public Map<String, String> getChgpwDetail(String uname, String oldpsw,
			String newpsw) {
		Map<String, String> tmp = getBaseMapParams();
		Params params = new Params();
		params.setPassword(MD5Util.digest(oldpsw));
		params.setNewPassword(MD5Util.digest(newpsw));
		params.setUsername(uname);
		baseBean.setBusiness(params);
		Gson gson = new Gson();
		Type beantype = new TypeToken<BaseBean>() {
		}.getType();
		String jsonStr = gson.toJson(baseBean, beantype);
		tmp.put("jsonstr", jsonStr);
		return tmp;
	}

	/**
	 * 步数数据提交
	 */
	public Map<String, String> getStepsDetail(List<MyStepsEntity> datas) {
		Map<String, String> tmp = getBaseMapParams();
		Params params = new Params();
		params.setDatas(datas);
		baseBean.setBusiness(params);
		Gson gson = new Gson();
		Type beantype = new TypeToken<BaseBean>() {
		}.getType();
		String jsonStr = gson.toJson(baseBean, beantype);
		tmp.put("jsonstr", jsonStr);
		return tmp;
	}

	/**
	 * 自助更新提交
	 */
	public Map<String, String> getAutoUpdate() {
		Map<String, String> tmp = getBaseMapParams();
		// An empty Params, so the request carries only the device and user fields set in
		// BaseParams.
		Params params = new Params();
		baseBean.setBusiness(params);
		Gson gson = new Gson();
		Type beantype = new TypeToken<BaseBean>() {
		}.getType();
		String jsonStr = gson.toJson(baseBean, beantype);
		tmp.put("jsonstr", jsonStr);
		return tmp;
	}

}
