/*
 * Keeps the application context in a static field and offers static getters and setters over the
 * default SharedPreferences for login data, the current date and step counters. Every accessor
 * uses ctx, so none may run before onCreate has set it. Each setter writes with commit(), which
 * saves synchronously before returning. Step-related keys are prefixed with the stored login name,
 * so each user keeps separate counters.
 */
package com.my.mypedometer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.my.mypedometer.net.db.utils.JniApi;

public class MyApplication extends Application {

	/**
	 * Set once in onCreate and null until then.
	 */
	private static Context ctx;

	@Override
	public void onCreate() {
		super.onCreate();
		MyApplication.ctx = this;
		// JniApi receives the application context.
		JniApi.appcontext = MyApplication.this.getApplicationContext();
	}
	
	
	public static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public static String getuserId(){
		// The empty-string default means no logged-in user; LoadingActivity routes on this value.
		return getSharedPreferences(ctx).getString("userId", "");
	}
	
	public static void setuserId(String userId){
		getSharedPreferences(ctx).edit().putString("userId", userId).commit();
	}
	
	public static String getuserName(){
		return getSharedPreferences(ctx).getString("userName", "");
	}
	
	public static void setuserName(String userName){
		getSharedPreferences(ctx).edit().putString("userName", userName).commit();
	}
	
	public static String getUsername(){
		return getSharedPreferences(ctx).getString("username", "");
	}
	
	public static void setUsername(String username){
		getSharedPreferences(ctx).edit().putString("username", username).commit();
	}
	
	public static String getDate(){
		// Defaults to "0" when no date has been stored.
		return getSharedPreferences(ctx).getString("date", "0");
	}	
	
	public static void setDate(String date){
		getSharedPreferences(ctx).edit().putString("date", date).commit();
	}

	/**
	 * get current steps
	 * @return
	 */
	public static String getSteps() {
		// Example: login name u1 reads key u1_Step, and with no login name stored the key is
		// _Step. The default is "0".
		return getSharedPreferences(ctx).getString(getUsername()+"_Step", "0");
	}

	/**
	 * set current steps
	 * @param steps
	 */
	public static void setSteps(String steps) {
		getSharedPreferences(ctx).edit().putString(getUsername()+"_Step", steps).commit();
	}
	
	/**
	 * 获取退出时间
	 * @return
	 */
	public static String getExitDayTime() {
		// If daytime was never set, the default is built from getDate(); with no date stored this
		// gives "0 23:59:59".
		return getSharedPreferences(ctx).getString("daytime", getDate()+" 23:59:59");
	}

	/**
	 * 设置退出时间
	 * @param daytime
	 */
	public static void setExitDayTime(String daytime) {
		getSharedPreferences(ctx).edit().putString("daytime", daytime).commit();
	}
	
	/**
	 * 获取当前用户退出时候获取的步数
	 * @return
	 */
	public static String getLastSteps() {
		// Uses the same per-user prefix as getSteps, so switching login name switches which saved
		// value is read.
		return getSharedPreferences(ctx).getString(getUsername()+"_lastStep", "0");
	}

	/**
	 * set last steps
	 * @param steps
	 */
	public static void setLastSteps(String steps) {
		getSharedPreferences(ctx).edit().putString(getUsername()+"_lastStep", steps).commit();
	}
	
	/**
	 * 获取当前用户退出时候计步器的步数
	 * @return
	 */
	public static String getLastCountSteps() {
		return getSharedPreferences(ctx).getString(getUsername()+"_lastCountStep", "0");
	}

	/**
	 * set last counter steps
	 * @param steps
	 */
	public static void setLastCountSteps(String steps) {
		getSharedPreferences(ctx).edit().putString(getUsername()+"_lastCountStep", steps).commit();
	}
	
	public static String getTest() {
		return getSharedPreferences(ctx).getString("bTest", "0");
	}

	public static void setTest(String test) {
		getSharedPreferences(ctx).edit().putString("bTest", test).commit();
	}
	
	public static String getTemp() {
		return getSharedPreferences(ctx).getString("sTemp", "0");
	}

	public static void setTemp(String temp) {
		getSharedPreferences(ctx).edit().putString("sTemp", temp).commit();
	}
}
