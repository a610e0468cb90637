/*
 * Display record for one day in the step list, holding the date in three text forms, the step
 * count as a string, and a flag marking the current day.
 */
package com.my.mypedometer.bean;

/**
 * 天的数据对象
 * 
 * 
 */
public class DayBean {

	String dayYMDStr;// 显示标准日期2015-07-07
	String dayMDStr;// 删除标准日期07 07
	String dayDStr;// 简易日期 一日
	String steps;// 步数
	String flg;// 标志位（确定是否是今日,主要是为了今天步数可修改）

	/**
	 * Prints only the full date, the month-day form and the steps; dayDStr and flg are left out.
	 */
	@Override
	public String toString() {
		return "DayBean [dayYMDStr=" + dayYMDStr + ", dayMDStr=" + dayMDStr
				+ ", steps=" + steps + "]";
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	public String getDayYMDStr() {
		return dayYMDStr;
	}

	public void setDayYMDStr(String dayYMDStr) {
		this.dayYMDStr = dayYMDStr;
	}

	public String getDayMDStr() {
		return dayMDStr;
	}

	public void setDayMDStr(String dayMDStr) {
		this.dayMDStr = dayMDStr;
	}

	public String getDayDStr() {
		return dayDStr;
	}

	public void setDayDStr(String dayDStr) {
		this.dayDStr = dayDStr;
	}

	public String getFlg() {
		return flg;
	}

	public void setFlg(String flg) {
		this.flg = flg;
	}

}
