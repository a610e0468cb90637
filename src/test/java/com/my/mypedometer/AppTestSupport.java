/*
 * Base for the Robolectric app tests: each test gets the application with service flags reset, and
 * its StubServer is stopped afterwards. Helpers fake or perform a login, run the main looper until
 * a condition holds, read the latest toast, and write or read the current user's step records.
 */
package com.my.mypedometer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.my.mypedometer.net.db.controller.StepsEntityController;
import com.my.mypedometer.net.db.domain.MyStepsEntity;
import com.my.mypedometer.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: a fresh app, the stand-in server, the main looper, toasts and records. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	protected Application app;
	protected StubServer server;

	@Before
	public void freshApp() {
		app = RuntimeEnvironment.getApplication();
		// These statics are reset before every test so a service flag left by one test cannot
		// change the next.
		MyStepService.hasRunning = false;
		MyStepService.bTesting = false;
		MyStepService.START_STEP = 0;
		ProtectStepService1.hasRunning = false;
		ProtectStepService2.hasRunning = false;
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Kept in the field so stopServer stops it even when the test fails.
	 */
	protected StubServer startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/users.txt"), "4.6");
		server.start();
		return server;
	}

	/** A user as login leaves it: 1001 is zhangsan (张三) in stubs/users.txt. */
	protected static void loggedIn() {
		// These are the same four values that LoginTest checks after a real login; entity and
		// stored read the user id set here.
		MyApplication.setuserId("1001");
		MyApplication.setuserName("张三");
		MyApplication.setUsername("zhangsan");
		MyApplication.setDate(DateUtil.getTodayDay());
	}

	/** Logs in on the login screen. */
	protected static Activity login(String userId, String password) {
		// A new MainActivity each call; the click only starts the login, so callers wait for its
		// toast or activity.
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_main_userid_et)).setText(userId);
		((EditText) activity.findViewById(R.id.login_main_pw_et)).setText(password);
		activity.findViewById(R.id.login_main_send_bt).performClick();
		return activity;
	}

	/** Runs the main looper while the app's background work goes on, until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 2000 rounds of 10 ms sleeps, about 20 s, while idle runs what worker threads
		// posted.
		for (int i = 0; i < 2000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	protected Intent waitForActivity() throws InterruptedException {
		final Intent[] next = new Intent[1];
		// The array lets the lambda keep the intent, since each getNextStartedActivity call takes
		// it off the queue.
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	protected static void waitForToast() throws InterruptedException {
		// True once any toast exists, so a second call after an earlier toast returns at once.
		waitFor(() -> ShadowToast.getLatestToast() != null);
	}

	/** The latest toast's text; a CustomToast's is prefixed "error: " when it is the error kind. */
	protected static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		View view = toast.getView();
		if (view == null) {
			return ShadowToast.getTextOfLatestToast();
		}
		// The error kind is told by its background color; both layouts need a ColorDrawable
		// background or the cast fails.
		boolean error = ((ColorDrawable) view.getBackground()).getColor() == view.getResources().getColor(R.color.error_toast_bg);
		return (error ? "error: " : "") + ((TextView) view.findViewById(R.id.custom_toast_text_des)).getText();
	}

	protected static MyStepsEntity entity(String datetime, String steps, String status) {
		MyStepsEntity entity = new MyStepsEntity();
		entity.setUserId(MyApplication.getuserId());
		// e.g. 2015-07-07 20:00:00 gives date 2015-07-07.
		entity.setDate(datetime.substring(0, 10));
		entity.setDatetime(datetime);
		entity.setSteps(steps);
		entity.setStatus(status);
		return entity;
	}

	protected static void record(String datetime, String steps, String status) {
		StepsEntityController.create(entity(datetime, steps, status));
	}

	protected static MyStepsEntity stored(String date) throws Exception {
		return StepsEntityController.query(MyApplication.getuserId(), date);
	}
}
