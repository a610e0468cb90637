/*
 * Drives the login screen through local refusals, a server refusal, an unreachable server and a
 * successful login.
 */
package com.my.mypedometer;

import com.my.mypedometer.pedometer.Pedometer;
import com.my.mypedometer.util.DateUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Login, and the request layer's failures that it shows. */
public class LoginTest extends AppTestSupport {

	@Test
	public void emptyFieldsAreRefused() throws Exception {
		login("", "123456");
		waitForToast();
		assertEquals("error: 用户名不能为空", toast());
		// A password of one space is refused too, and this toast is read without waiting.
		login("zhangsan", " ");
		assertEquals("error: 密码不能为空", toast());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessage() throws Exception {
		startServer();
		login("zhangsan", "wrong");
		waitForToast();
		assertEquals("error: 用户名或密码错误", toast());
		// A refused login leaves the stored user id empty.
		assertEquals("", MyApplication.getuserId());
	}

	@Test
	public void anUnreachableServerShowsTheNetworkError() throws Exception {
		// No server is started, so the request cannot connect.
		login("zhangsan", "123456");
		waitForToast();
		assertEquals("error: 网络连接失败，请稍后重试", toast());
	}

	@Test
	public void loginStoresTheUserMergesTodayAndOpensPedometer() throws Exception {
		String today = DateUtil.getTodayDay();
		startServer().putSteps("1001", today, 5000);
		login("zhangsan", "123456");
		assertEquals(Pedometer.class.getName(), waitForActivity().getComponent().getClassName());

		assertEquals("1001", MyApplication.getuserId());
		assertEquals("张三", MyApplication.getuserName());
		assertEquals("zhangsan", MyApplication.getUsername());
		assertEquals(today, MyApplication.getDate());
		// Today's 5000 from the server becomes the app's steps and is stored locally marked
		// uploaded (1).
		assertEquals("5000", MyApplication.getSteps());
		assertEquals("5000", stored(today).getSteps());
		assertEquals("1", stored(today).getStatus());
	}
}
