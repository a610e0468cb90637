/*
 * Plain enum of three constants, POST, GET and FILE, without integer codes.
 */
package com.my.mypedometer.net;

/**
 * 
 * 请求数据格式类型
 * 
 * 
 */
public enum TaskFileType {
	POST, GET, FILE
};
