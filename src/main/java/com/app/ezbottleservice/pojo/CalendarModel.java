package com.app.ezbottleservice.pojo;

/**
 * One day of the horizontal date strip: its time in milliseconds, the day of the month and the
 * weekday shown under it.
 */
public class CalendarModel {

	private long dateinMilli;
	private String calendarDate, calendarDay;

	public CalendarModel(long dateinMilli, String calendarDate, String calendarDay) {
		this.dateinMilli = dateinMilli;
		this.calendarDate = calendarDate;
		this.calendarDay = calendarDay;
	}

	public long getDateinMilli() {
		return dateinMilli;
	}

	public String getCalendarDate() {
		return calendarDate;
	}

	public String getCalendarDay() {
		return calendarDay;
	}

}
