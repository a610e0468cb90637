/*
 * Checks DateUtil's month lists and padding, the six past days, and the quarter-hour and hour
 * delays against a Calendar computed in the test.
 */
package com.my.mypedometer;

import com.my.mypedometer.bean.DayBean;
import com.my.mypedometer.util.DateUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The calendar rules that the step screen and the service rest on. */
public class DateUtilTest {

	@Test
	public void monthsAreCountedFromThisOneAndPaddedToTheFirstsWeekday() throws Exception {
		Calendar month = Calendar.getInstance();
		month.set(Calendar.DAY_OF_MONTH, 1);
		// Thirteen months back always lands in an earlier year, so the year rollover is covered.
		month.add(Calendar.MONTH, -13);
		List<DayBean> days = DateUtil.getCurrentMonthDays(-13);
		assertEquals(month.getActualMaximum(Calendar.DAY_OF_MONTH), days.size());
		assertEquals(new SimpleDateFormat("yyyy-MM-01").format(month.getTime()), days.get(0).getDayYMDStr());
		assertEquals("1", days.get(0).getDayDStr());

		DateUtil.getAllCurrentMonthDays(days);
		// e.g. a month starting on Wednesday (DAY_OF_WEEK 4) gets 3 blanks, putting day 1 at index
		// 3.
		int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		assertEquals("1", days.get(blanks).getDayDStr());
		for (int i = 0; i < blanks; i++) {
			assertNull(days.get(i).getDayYMDStr());
		}
	}

	@Test
	public void theLastDaysAreTheSixBeforeTodayNewestFirst() {
		Calendar day = Calendar.getInstance();
		List<DayBean> days = DateUtil.getDays();
		assertEquals(6, days.size());
		for (DayBean bean : days) {
			// Stepping back one day per entry checks both the dates and the newest-first order.
			day.add(Calendar.DAY_OF_MONTH, -1);
			assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), bean.getDayYMDStr());
		}
	}

	@Test
	public void delaysRunToTheNextQuarterAndWholeHour() {
		long quarter = DateUtil.getSaveDbDelayTimes();
		long hour = DateUtil.getRequestDelayTimes();
		assertTrue(quarter > 0 && quarter <= 15 * 60000);
		assertTrue(hour >= quarter && hour <= 60 * 60000);
		// The quarter delay must land on a 15-minute boundary; the added 500 ms allows up to half
		// a second to pass between the call and this check.
		assertEquals(0, (System.currentTimeMillis() + quarter + 500) / 1000 % (15 * 60));
	}
}
