/*
 * Drives the Pedometer activity under Robolectric. Each test logs in, seeds stored day records and
 * the app's live count, builds the activity, then checks its text fields, grid cells, toasts and
 * the records left in the database. Helpers turn a yyyy-MM-dd date into its grid cell by skipping
 * the blank cells ahead of the month's first day. The upload tests wait for the toast before
 * asserting. Without a server started by startServer, the upload fails. The last test calls
 * StepsEntityController.check_create directly to trace how it limits a rising count.
 */
package com.my.mypedometer;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.GridView;
import android.widget.TextView;

import com.my.mypedometer.bean.DayBean;
import com.my.mypedometer.net.db.controller.StepsEntityController;
import com.my.mypedometer.pedometer.Pedometer;
import com.my.mypedometer.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The step screen, tapping a day, month browsing and the upload. */
public class PedometerTest extends AppTestSupport {

	/** A day of this month that is not today. */
	private static String otherDay() {
		// Picks index 0 unless that day is today, then index 1. Either way the date differs from
		// today, whose cell and live count the tests check separately.
		List<DayBean> days = DateUtil.getCurrentMonthDays(0);
		return days.get(days.get(0).getDayYMDStr().equals(DateUtil.getTodayDay()) ? 1 : 0).getDayYMDStr();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static TextView cell(Activity activity, String date) {
		GridView grid = (GridView) activity.findViewById(R.id.pedometer_main_listview);
		// The grid cells ahead of the month's first day are blanks. With 35 cells and a 30-day
		// month there are 5, so day 03 sits at 5 + 3 - 1 = 7.
		int blanks = grid.getCount() - DateUtil.getCurrentMonthDays(0).size();
		// substring(8) is the day of month of a yyyy-MM-dd date, parsed so that a leading zero
		// drops.
		int position = blanks + Integer.parseInt(date.substring(8)) - 1;
		// A null convertView asks the adapter for a newly built cell rather than a recycled one,
		// so its colour and background reflect the data at the time of the call.
		return (TextView) grid.getAdapter().getView(position, null, grid);
	}

	@Test
	public void showsTodayTheMonthAndItsGrid() {
		loggedIn();
		String day = otherDay();
		// Status "1" is the value the upload test expects once a day has been sent.
		record(day + " 20:00:00", "12000", "1");
		MyApplication.setSteps("10500");
		Activity activity = Robolectric.buildActivity(Pedometer.class).setup().get();

		assertEquals("张三,您好", text(activity, R.id.title_tv));
		TextView steps = (TextView) activity.findViewById(R.id.pedometer_main_one_day_steps_tv);
		assertEquals("10500", steps.getText().toString());
		assertEquals(activity.getResources().getColor(R.color.pedometer_txt_value_color), steps.getCurrentTextColor());
		// The month total adds the stored 12000 to today's live 10500, giving 22500.
		assertEquals("22500", text(activity, R.id.pedometer_main_steps_total_tv));
		assertEquals("1", text(activity, R.id.pedometer_main_totsl_day_steps_tv));
		assertEquals(new java.text.SimpleDateFormat("yyyy年MM月").format(new java.util.Date()), text(activity, R.id.pedometer_main_year_month_tv));

		TextView over = cell(activity, day);
		assertEquals(String.valueOf(Integer.parseInt(day.substring(8))), over.getText().toString());
		// The stored, sent day is drawn blue on cell_up, while today's cell is bold and gray on
		// cell_down.
		assertEquals(Color.BLUE, over.getCurrentTextColor());
		assertEquals(R.drawable.cell_up, shadowOf(over.getBackground()).getCreatedFromResId());
		TextView today = cell(activity, DateUtil.getTodayDay());
		assertEquals(Typeface.BOLD, today.getTypeface().getStyle());
		assertEquals(Color.GRAY, today.getCurrentTextColor());
		assertEquals(R.drawable.cell_down, shadowOf(today.getBackground()).getCreatedFromResId());
		// Building the activity also starts MyStepService.
		assertEquals(MyStepService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aResumeOnANewDayStoresYesterdayAndStartsAtZero() throws Exception {
		loggedIn();
		// getDays().get(0) is taken as yesterday. The saved date, count and exit time all point to
		// it, as if the app last ran then.
		String yesterday = DateUtil.getDays().get(0).getDayYMDStr();
		MyApplication.setDate(yesterday);
		MyApplication.setSteps("800");
		MyApplication.setExitDayTime(yesterday + " 22:00:00");
		Activity activity = Robolectric.buildActivity(Pedometer.class).setup().get();

		// On launch, the old day's 800 steps are stored under that day, the saved date moves to
		// today and the screen restarts at 0.
		assertEquals("800", stored(yesterday).getSteps());
		assertEquals(DateUtil.getTodayDay(), MyApplication.getDate());
		assertEquals("0", text(activity, R.id.pedometer_main_one_day_steps_tv));
	}

	@Test
	public void anEmptyStoredCountStillShowsTheMonthsTotal() {
		loggedIn();
		record(otherDay() + " 20:00:00", "4000", "1");
		// An empty live count must not break the sum, so only the stored 4000 is shown.
		MyApplication.setSteps("");
		Activity activity = Robolectric.buildActivity(Pedometer.class).setup().get();

		assertEquals("4000", text(activity, R.id.pedometer_main_steps_total_tv));
	}

	@Test
	public void tappingADayToastsItsSteps() {
		loggedIn();
		String day = otherDay();
		// Status "0" makes this an unsent record, which is still toasted when tapped.
		record(day + " 20:00:00", "4321", "0");
		Activity activity = Robolectric.buildActivity(Pedometer.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.pedometer_main_listview);
		int blanks = grid.getCount() - DateUtil.getCurrentMonthDays(0).size();
		// Blank cells exist only when day 1 is not in the grid's first column. Tapping one must
		// not toast, and assertNull relies on no toast earlier in this test.
		if (blanks > 0) {
			grid.performItemClick(null, 0, 0);
			assertNull(ShadowToast.getLatestToast());
		}
		// The item listener gets a null view here, so it has to work from the position alone.
		grid.performItemClick(null, blanks + Integer.parseInt(day.substring(8)) - 1, 0);
		assertEquals(day + "走了4321步", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void previousMonthShowsOnlyMonthsWithStepsAndNextStopsAtThisMonth() {
		loggedIn();
		// Seeds the first listed day of last month, and no earlier month has any steps.
		String lastMonth = DateUtil.getCurrentMonthDays(-1).get(0).getDayYMDStr();
		record(lastMonth + " 20:00:00", "3000", "1");
		Activity activity = Robolectric.buildActivity(Pedometer.class).setup().get();
		String thisMonth = text(activity, R.id.pedometer_main_year_month_tv);
		// Rebuilds the month label from a yyyy-MM-dd date: characters 0 to 4 are the year and 5 to
		// 7 the month.
		String shownLast = lastMonth.substring(0, 4) + "年" + lastMonth.substring(5, 7) + "月";

		activity.findViewById(R.id.upload_main_prev_month_bt).performClick();
		assertEquals(shownLast, text(activity, R.id.pedometer_main_year_month_tv));
		// A second tap stays on last month because no earlier month has steps.
		activity.findViewById(R.id.upload_main_prev_month_bt).performClick();
		assertEquals(shownLast, text(activity, R.id.pedometer_main_year_month_tv));
		// Two taps forward from last month would go past this month, but the label must stop at
		// it.
		activity.findViewById(R.id.upload_main_next_month_bt).performClick();
		activity.findViewById(R.id.upload_main_next_month_bt).performClick();
		assertEquals(thisMonth, text(activity, R.id.pedometer_main_year_month_tv));
	}

	@Test
	public void uploadSendsTheUnsentDaysAndMarksThemSent() throws Exception {
		loggedIn();
		String day = otherDay();
		record(day + " 20:00:00", "6000", "0");
		MyApplication.setSteps("30");
		// Started before the activity is built, so the upload has a server to reach.
		startServer();
		Activity activity = Robolectric.buildActivity(Pedometer.class).setup().get();
		activity.findViewById(R.id.upload_main_send_bt).performClick();
		waitForToast();

		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		// Nothing is left unsent for user 1001, and today's live 30 is stored with status 1 as
		// well.
		assertTrue(StepsEntityController.queryAll("1001").isEmpty());
		assertEquals("1", stored(DateUtil.getTodayDay()).getStatus());
		assertEquals(Long.valueOf(6000), server.stepsOf("1001").get(day));
		assertEquals(Long.valueOf(30), server.stepsOf("1001").get(DateUtil.getTodayDay()));
		// A newly built cell shows the uploaded day in the same blue as the sent day in the first
		// test.
		assertEquals(Color.BLUE, cell(activity, day).getCurrentTextColor());
	}

	@Test
	public void aFailedUploadToastsAndKeepsTheDaysUnsent() throws Exception {
		loggedIn();
		// No server is started, so the upload request fails.
		Activity activity = Robolectric.buildActivity(Pedometer.class).setup().get();
		activity.findViewById(R.id.upload_main_send_bt).performClick();
		waitForToast();

		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
		// At least one record of user 1001 keeps status 0 after the failure.
		assertEquals("0", StepsEntityController.queryAll("1001").get(0).getStatus());
	}

	@Test
	public void storingADayCapsItsRiseAtThreeStepsASecondAndNeverLowersIt() throws Exception {
		loggedIn();
		String day = DateUtil.getTodayDay();
		record(day + " 10:00:00", "100", "0");
		// From 10:00 to 10:01 is 60 s, allowing at most 3 × 60 = 180 more steps. So 100 + 180 =
		// 280 is stored and returned, while the asked 400 is kept in the model field.
		assertEquals(280, StepsEntityController.check_create(entity(day + " 10:01:00", "400", "0")));
		assertEquals("280", stored(day).getSteps());
		assertEquals("400", stored(day).getModel());
		// The lower 200 leaves 280 in place, and 280 is returned because it differs from the count
		// asked for.
		assertEquals(280, StepsEntityController.check_create(entity(day + " 10:02:00", "200", "0")));
		assertEquals("280", stored(day).getSteps());
		// The rise of 120 from 280 fits within the limit counted from either earlier time, so 400
		// is stored as asked and 0 is returned.
		assertEquals(0, StepsEntityController.check_create(entity(day + " 10:03:00", "400", "0")));
		assertEquals("400", stored(day).getSteps());
	}
}
