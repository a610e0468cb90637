/*
 * ORMLite row of table my_steps: one step count for a user at a moment, with every value but the
 * id kept as text, including steps and the upload flag.
 */
package com.my.mypedometer.net.db.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 一条计步记录
 */
@DatabaseTable(tableName = "my_steps")
public class MyStepsEntity {

	/**
	 * Left null on new entities; the database assigns it on insert.
	 */
	@DatabaseField(generatedId = true)
	private Long id;
	@DatabaseField
	private String userId;
	/**
	 * The tests derive it as the first ten characters of datetime, e.g. 2015-07-07 from 2015-07-07
	 * 20:00:00.
	 */
	@DatabaseField
	private String date;// 2015-07-07
	@DatabaseField
	private String datetime;// 2015-07-07 12:00:00
	/**
	 * Kept as a string, so numeric use needs parsing.
	 */
	@DatabaseField
	private String steps;
	@DatabaseField
	private String status;// 0-未上传 1-已上传
	@DatabaseField
	private String model;
	@DatabaseField
	private String system;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setSystem(String system) {
		this.system = system;
	}

}
