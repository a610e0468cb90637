/*
 * Builds log tags as a fixed prefix plus the class's simple name.
 */
package com.my.mypedometer.log;

public class LogUtil {
	private static boolean LOGOFF = false;

	public static String makeLogTag(Class cls) {
		return "easywed_" + cls.getSimpleName();
	}
}
