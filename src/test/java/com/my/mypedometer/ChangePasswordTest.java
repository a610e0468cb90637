/*
 * Checks the password-change screen: how Pedometer opens it, the checks made before any request,
 * the server's refusal of a wrong old password, and what a successful change merges and opens.
 */
package com.my.mypedometer;

import android.app.Activity;
import android.widget.EditText;

import com.my.mypedometer.pedometer.Pedometer;
import com.my.mypedometer.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Changing the password, opened from Pedometer's login_bg. */
public class ChangePasswordTest extends AppTestSupport {

	/**
	 * A fresh ChgPsActivity per call, filled with the old, new and repeated password, then
	 * submitted.
	 */
	private void change(String old, String newPassword, String again) {
		Activity activity = Robolectric.buildActivity(ChgPsActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_main_pw_et)).setText(old);
		((EditText) activity.findViewById(R.id.login_new_pw_et)).setText(newPassword);
		((EditText) activity.findViewById(R.id.login_newag_pw_et)).setText(again);
		activity.findViewById(R.id.login_main_chgpwd_bt).performClick();
	}

	@Test
	public void pedometerOpensIt() {
		loggedIn();
		Robolectric.buildActivity(Pedometer.class).setup().get().findViewById(R.id.login_bg).performClick();
		assertEquals(ChgPsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyOrDifferingPasswordsAreRefused() {
		loggedIn();
		// No server runs here, so each refusal comes before any request; the toast is read right
		// after the click.
		change("", "654321", "654321");
		assertEquals("error: 密码不能为空", toast());
		change("123456", "", "");
		assertEquals("error: 新密码不能为空", toast());
		change("123456", "654321", "654322");
		assertEquals("error: 两次新密码不一样", toast());
	}

	@Test
	public void aWrongOldPasswordShowsTheServersMessage() throws Exception {
		loggedIn();
		startServer();
		change("wrong", "654321", "654321");
		waitForToast();
		assertEquals("error: 原密码错误", toast());
	}

	@Test
	public void successMergesTheLastDaysOpensPedometerAndTheNewPasswordLogsIn() throws Exception {
		loggedIn();
		String today = DateUtil.getTodayDay();
		String yesterday = DateUtil.getDays().get(0).getDayYMDStr();
		String before = DateUtil.getDays().get(1).getDayYMDStr();
		// Yesterday has 12000 locally, not yet uploaded, while the server holds 9000; the day
		// before and today exist only on the server.
		record(yesterday + " 20:00:00", "12000", "0");
		startServer().putSteps("1001", yesterday, 9000);
		server.putSteps("1001", before, 8000);
		server.putSteps("1001", today, 100);

		change("123456", "654321", "654321");
		assertEquals(Pedometer.class.getName(), waitForActivity().getComponent().getClassName());
		// After the change, yesterday keeps the local 12000 over the server's 9000, and the
		// server-only days are stored, with today's 100 also becoming MyApplication's steps.
		assertEquals("12000", stored(yesterday).getSteps());
		assertEquals("8000", stored(before).getSteps());
		assertEquals("100", stored(today).getSteps());
		assertEquals("100", MyApplication.getSteps());

		// The server now takes the new password for login.
		login("zhangsan", "654321");
		assertEquals(Pedometer.class.getName(), waitForActivity().getComponent().getClassName());
	}
}
