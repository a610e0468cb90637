/*
 * Business fields of a request: user name, password, new password and a list of step records,
 * written through setters only.
 */
package com.my.mypedometer.bean;

import com.my.mypedometer.net.db.domain.MyStepsEntity;

import java.util.List;

/**
 * 请求的业务参数
 * 
 */
public class Params {

	String username;
	String password;
	String newPassword;
	List<MyStepsEntity> datas;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public void setDatas(List<MyStepsEntity> datas) {
		this.datas = datas;
	}

}
