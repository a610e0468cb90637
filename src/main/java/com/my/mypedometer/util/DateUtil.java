package com.my.mypedometer.util;

import com.my.mypedometer.bean.DayBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期工具
 */
public class DateUtil {

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** 今天 yyyy-MM-dd */
	public static String getTodayDay() {
		return format("yyyy-MM-dd", new Date());
	}

	/** 现在 yyyy-MM-dd HH:mm:ss */
	public static String getNowDayTime() {
		return format("yyyy-MM-dd HH:mm:ss", new Date());
	}

	/** 今天是几号 dd */
	public static String getJustTodayDay() {
		return format("dd", new Date());
	}

	/**
	 * Every day of the month that lies month months from this one (0 this month, -1 the last), from
	 * the 1st on.
	 */
	public static List<DayBean> getCurrentMonthDays(int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MONTH, month);
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		List<DayBean> list = new ArrayList<DayBean>();
		for (int i = 1; i <= days; i++) {
			calendar.set(Calendar.DAY_OF_MONTH, i);
			DayBean dayBean = new DayBean();
			dayBean.setDayYMDStr(format("yyyy-MM-dd", calendar.getTime()));
			dayBean.setDayMDStr(format("MM dd", calendar.getTime()));
			dayBean.setDayDStr(String.valueOf(i));
			list.add(dayBean);
		}
		return list;
	}

	/** The six days before today, newest first. */
	public static List<DayBean> getDays() {
		Calendar calendar = Calendar.getInstance();
		List<DayBean> list = new ArrayList<DayBean>();
		for (int i = 0; i < 6; i++) {
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			DayBean dayBean = new DayBean();
			dayBean.setDayYMDStr(format("yyyy-MM-dd", calendar.getTime()));
			list.add(dayBean);
		}
		return list;
	}

	/**
	 * Pads the month's list at its front with blank days, so that the 1st stands in its weekday's
	 * column of a seven-column grid that starts on Sunday.
	 */
	public static void getAllCurrentMonthDays(List<DayBean> list) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(list.get(0).getDayYMDStr()));
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
		for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
			list.add(0, new DayBean());
		}
	}

	/** Milliseconds to the next quarter hour. */
	public static long getSaveDbDelayTimes() {
		return delayTo(15);
	}

	/** Milliseconds to the next whole hour. */
	public static long getRequestDelayTimes() {
		return delayTo(60);
	}

	private static long delayTo(int minutes) {
		Calendar calendar = Calendar.getInstance();
		long now = calendar.getTimeInMillis();
		int minute = calendar.get(Calendar.MINUTE);
		calendar.set(Calendar.MINUTE, minute - minute % minutes + minutes);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis() - now;
	}
}
