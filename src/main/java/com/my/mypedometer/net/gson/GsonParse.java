/*
 * Turns a JSON string into T; implementations may throw any Exception.
 */
package com.my.mypedometer.net.gson;

/**
 * GSON的解析接口
 * 
 */
public interface GsonParse<T> {
    public T onParse(String json) throws Exception;
}
