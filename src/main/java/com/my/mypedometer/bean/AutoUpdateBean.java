/*
 * Plain holder for the auto-update answer: an update flag and an update URL, both kept as strings,
 * with getters, setters and a toString that prints both.
 */
package com.my.mypedometer.bean;

/**
 * 自动更新传输
 * 
 * 
 */
public class AutoUpdateBean {

	String is_update;
	String url_update;

	@Override
	public String toString() {
		return "AutoUpdateBean [is_update=" + is_update + ", url_update="
				+ url_update + "]";
	}

	public String getIs_update() {
		return is_update;
	}

	public void setIs_update(String is_update) {
		this.is_update = is_update;
	}

	public String getUrl_update() {
		return url_update;
	}

	public void setUrl_update(String url_update) {
		this.url_update = url_update;
	}

}
