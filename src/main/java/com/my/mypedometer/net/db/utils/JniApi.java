/*
 * Holds one application Context in a public static, mutable field.
 */
package com.my.mypedometer.net.db.utils;

import android.content.Context;

public class JniApi {
	public static Context appcontext;
}
