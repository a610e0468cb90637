/*
 * Sends sensor events to MyStepService and StepTest through Robolectric's SensorManager shadow. It
 * then checks the day's count held in MyApplication, the notification, the Pedometer screen,
 * stored records and the server's data. An accelerometer step goes in as six magnitudes on the z
 * axis, and a step-counter reading as one cumulative value. Timed work runs by idling the main
 * looper for 15 minutes or an hour, which advances Robolectric's clock, and work on other threads
 * is awaited with waitFor. The last test checks how MyStepService and the two protect services
 * start one another and get it restarted.
 */
package com.my.mypedometer;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.my.mypedometer.pedometer.Pedometer;
import com.my.mypedometer.pedometer.StepTest;
import com.my.mypedometer.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Step counting, the step-counter check, the periodic save, the background upload and keep-alive. */
public class StepServiceTest extends AppTestSupport {

	/** One step's swing of the acceleration's magnitude, its peak seen on the fall after it. */
	private static final float[] STEP = { 10, 12, 13, 11, 9, 8 };

	/**
	 * Set by phone(). counter stays null unless a step counter was asked for.
	 */
	private Sensor accelerometer;
	private Sensor counter;

	private SensorManager sensorManager() {
		return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	}

	/** A phone with an accelerometer and, if asked, a step counter. */
	private void phone(boolean withCounter) {
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager()).addSensor(accelerometer);
		if (withCounter) {
			counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
			shadowOf(sensorManager()).addSensor(counter);
			// Declares the step-counter feature as well as adding the sensor, so a
			// PackageManager.hasSystemFeature check also sees it.
			shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
		}
	}

	private ServiceController<MyStepService> startService() {
		// Runs onCreate and then one start command with flags 0 and startId 1.
		return Robolectric.buildService(MyStepService.class).create().startCommand(0, 1);
	}

	private void send(Sensor sensor, long timestampMs, float... values) {
		// Timestamps are given in milliseconds and multiplied into the nanoseconds a SensorEvent
		// carries, so 550 ms becomes 550000000.
		shadowOf(sensorManager()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(timestampMs * 1000000).build(), sensor);
	}

	private void step(Sensor sensor, long timestampMs) {
		// Only z is set, so each event's magnitude equals g, and all six share one timestamp.
		for (float g : STEP) {
			send(sensor, timestampMs, 0, 0, g);
		}
	}

	private String notificationText() {
		// Reads the text of the notification posted under id 7654321.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7654321);
		return shadowOf(notification).getContentText().toString();
	}

	@Test
	public void aWalkCountsFromItsTenthStepAndReachesNotificationAndScreen() throws Exception {
		loggedIn();
		phone(false);
		Pedometer pedometer = Robolectric.buildActivity(Pedometer.class).setup().get();
		startService();
		send(accelerometer, 0, 0, 0, 8);
		for (int i = 1; i <= 11; i++) {
			// Every event has timestamp 0, so this real 550 ms sleep is the only spacing between
			// steps.
			Thread.sleep(550);
			step(accelerometer, 0);
			// Steps 1 to 9 leave the count at 0, the tenth makes it 10 at once, and the eleventh
			// makes it 11.
			assertEquals("step " + i, i < 10 ? "0" : String.valueOf(i), MyApplication.getSteps());
		}
		// Runs the work posted to the main thread so the notification and the screen show 11.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("您今天已走了11步", notificationText());
		assertEquals("11", ((TextView) pedometer.findViewById(R.id.pedometer_main_one_day_steps_tv)).getText().toString());
		int day = Integer.parseInt(DateUtil.getJustTodayDay());
		// On days 1 to 5 of the month the title is expected to show the first text, otherwise the
		// second.
		assertEquals(day <= 5 ? " 请务必上传近期计步数据  \n  否则可能影响您的排名!" : " 您正在使用加速度传感器计步 ",
				((TextView) pedometer.findViewById(R.id.title_tv)).getText().toString());
	}

	@Test
	public void aWorkingStepCounterRaisesTodaysCountAcrossAReboot() {
		loggedIn();
		// Test value "1" is what the counter check sets in the next test, so the service counts
		// from the step counter straight away.
		MyApplication.setTest("1");
		phone(true);
		startService();
		// The first reading of 1000 counts as 1 and 1005 adds 5, making 6. After the drop to 3,
		// the rise to 10 makes 13, so those two readings add 7 in all.
		send(counter, 0, 1000);
		assertEquals("1", MyApplication.getSteps());
		send(counter, 0, 1005);
		assertEquals("6", MyApplication.getSteps());
		send(counter, 0, 3);
		send(counter, 0, 10);
		assertEquals("13", MyApplication.getSteps());
		assertEquals("您今天已走了13步", notificationText());
	}

	@Test
	public void theStepCounterCheckSetsOneThenRegistersTheCounter() throws Exception {
		loggedIn();
		phone(true);
		MyStepService service = startService().get();
		// The check is running right after start, before any counter reading arrives.
		assertTrue(MyStepService.bTesting);
		send(counter, 0, 40);
		assertEquals("1", MyApplication.getTest());
		// The check ends on another thread. Afterwards exactly one listener remains: the service,
		// on the step counter.
		waitFor(() -> !MyStepService.bTesting && shadowOf(sensorManager()).getListeners().size() == 1);
		assertTrue(shadowOf(sensorManager()).hasListener(service, counter));
	}

	@Test
	public void aDestroyedServiceEndsItsCheckThreads() throws Exception {
		loggedIn();
		phone(true);
		// Threads alive before the start are excluded, so only new threads whose classes are
		// nested in MyStepService count. Both must still be alive when listed for the count to be
		// 2.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ServiceController<MyStepService> service = startService();
		List<Thread> checks = new ArrayList<>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getClass().getEnclosingClass() == MyStepService.class) {
				checks.add(thread);
			}
		}
		assertEquals(2, checks.size());
		service.destroy();
		// Both check threads must end after destroy.
		waitFor(() -> checks.stream().noneMatch(Thread::isAlive));
	}

	@Test
	public void aSilentCounterWhileWalkingSetsTwo() {
		loggedIn();
		phone(true);
		StepTest test = new StepTest(app);
		// Only the first instance gets a step-counter reading, and the second never does.
		test.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[] { 0 }).build());
		StepTest silent = new StepTest(app);
		// Twenty peaks 600 ms apart by event timestamp, with each magnitude fed to both instances
		// in turn.
		for (int i = 1; i <= 20; i++) {
			for (float g : STEP) {
				for (StepTest t : new StepTest[] { test, silent }) {
					t.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 0, 0, g })
							.setTimestamp(i * 600 * 1000000L).build());
				}
			}
			// The test value is shared through MyApplication. So this shows only that it stays 0
			// through 19 peaks and becomes 2 at the twentieth, not which instance set it.
			assertEquals("peak " + i, i < 20 ? "0" : "2", MyApplication.getTest());
		}
	}

	@Test
	public void theDayIsSavedEveryQuarterHourAndADayChangeStartsAtZero() throws Exception {
		loggedIn();
		phone(false);
		MyApplication.setSteps("120");
		startService();
		// Advancing the main looper's clock by 15 minutes runs the periodic save, which stores
		// today's 120.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
		assertEquals("120", stored(DateUtil.getTodayDay()).getSteps());

		// Sets the app's day back to yesterday, as if midnight had passed since the last save.
		String yesterday = DateUtil.getDays().get(0).getDayYMDStr();
		MyApplication.setDate(yesterday);
		MyApplication.setSteps("700");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
		assertEquals("700", stored(yesterday).getSteps());
		// The past day is stored at its last second. Then the date moves to today and the count
		// restarts at 0.
		assertEquals(yesterday + " 23:59:59", stored(yesterday).getDatetime());
		assertEquals(DateUtil.getTodayDay(), MyApplication.getDate());
		assertEquals("0", MyApplication.getSteps());
	}

	@Test
	public void unsentDaysAreUploadedEveryHour() throws Exception {
		loggedIn();
		phone(false);
		String yesterday = DateUtil.getDays().get(0).getDayYMDStr();
		record(yesterday + " 20:00:00", "4000", "0");
		startServer();
		startService();
		// An hour's idle triggers the upload, which finishes off the main thread, so the status is
		// polled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		waitFor(() -> {
			try {
				return "1".equals(stored(yesterday).getStatus());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals(Long.valueOf(4000), server.stepsOf("1001").get(yesterday));
	}

	@Test
	public void theServicesStartEachOtherAndARemovedTaskSetsTheRestartAlarm() {
		phone(false);
		Robolectric.buildService(ProtectStepService1.class).create().startCommand(0, 1);
		// Started services are queued in order: ProtectStepService1 starts MyStepService, then
		// ProtectStepService2.
		assertEquals(MyStepService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(ProtectStepService2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		ServiceController<MyStepService> service = startService();
		// Starting MyStepService starts ProtectStepService2 in turn.
		assertEquals(ProtectStepService2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Removing the task sets an alarm whose pending intent targets MyStepService.
		service.get().onTaskRemoved(null);
		assertEquals(MyStepService.class.getName(), shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
		// Destroying MyStepService gets it started again.
		service.destroy();
		assertEquals(MyStepService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
