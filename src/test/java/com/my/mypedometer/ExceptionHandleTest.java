/*
 * Feeds ExceptionHandle.selectErrorDialog one exception of each kind and checks the toast text and
 * whether it is the error kind.
 */
package com.my.mypedometer;

import android.os.Looper;

import com.my.mypedometer.common.ex.ExceptionHandle;
import com.my.mypedometer.common.ex.ServerFailedException;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each kind of failure shows its toast through CustomToast. */
public class ExceptionHandleTest extends AppTestSupport {

	private String shown(Exception e) {
		ExceptionHandle.selectErrorDialog(app, e);
		// Runs the toast work posted to the main looper before reading it.
		shadowOf(Looper.getMainLooper()).idle();
		return toast();
	}

	@Test
	public void eachKindOfFailureShowsItsToast() {
		assertEquals("error: 您当前的网络情况不佳,请稍候再次尝试", shown(new IOException()));
		// A server code of 200 shows its message as a plain toast; 201 shows it as an error.
		assertEquals("已保存", shown(new ServerFailedException("200", "已保存")));
		assertEquals("error: 密码不能为空", shown(new ServerFailedException("201", "密码不能为空")));
		assertEquals("error: 当前服务器正在做调整，请稍候再试", shown(new ClassCastException()));
		assertEquals("error: boom", shown(new IllegalStateException("boom")));
	}
}
