/*
 * Builds date labels for a day picker, each formatted as year-month-day followed by a weekday such
 * as 周一. Each sequence starts from today, or from tomorrow once the local hour is 19 or later, as
 * isAddDay decides. The constructor fills the static list that getList returns, so a later
 * construction clears and rebuilds that same shared list. getThreeWeeksStr and the getDays methods
 * build new lists instead. String dates pass between getOtherDay and getMonthDay in yyyy-MM-dd
 * form, and the weekday is appended last.
 */
package com.galvovex.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DateUtil {

	/**
	 * Shared by every instance; it holds 15 labels after a constructor call.
	 */
	private static List<String> list = new ArrayList<String>();
	
	public DateUtil() {
		// getCurrent adds a weekday after the date. getOtherDay can still parse that text because
		// SimpleDateFormat.parse stops after the yyyy-MM-dd part and ignores the rest.
		String startDay = getCurrent(false);
		list.clear();
		if (isAddDay()) {
			startDay = getOtherDay(startDay, 1, null);
			startDay = getMonthDay(startDay);
		}
		list.add(startDay);
		// Index 0 is the start day and indexes 1 to 14 each follow it by one more day, giving 15
		// entries. startDay is reassigned to the plain yyyy-MM-dd output of getOtherDay before
		// getMonthDay adds the weekday.
		for (int i = 1; i < 15; i++) {
			startDay = getOtherDay(startDay, 1, null);
			String str = getMonthDay(startDay);
			list.add(str);
		}
	}

	//是否需要将日期加一
	private static boolean isAddDay() {
		GregorianCalendar cal = new GregorianCalendar();
		int h = cal.get(Calendar.HOUR_OF_DAY);
		// The hour runs from 0 to 23, so from 19:00 through 23:59 the sequence starts from the
		// next day.
		if (h >= 19) {
			return true;
		}
		return false;
	}
	
	public static List<String> getList() {
		return list;
	}
	
	public static List<String> getThreeWeeksStr(){
		List<String> list = new ArrayList<String>();
		String startDay = getCurrent(false);
		if (isAddDay()) {
			startDay = getOtherDay(startDay, 1, null);
			startDay = getMonthDay(startDay);
		}
		list.add(startDay);
		// Uses the same scheme as the constructor but builds 21 entries, three weeks, in a fresh
		// list.
		for (int i = 1; i < 21; i++) {
			startDay = getOtherDay(startDay, 1, null);
			String str = getMonthDay(startDay);
			list.add(str);
		}
		return list;
	}

	/**
	 * param format 日期格式 date当前日期 num 前几天需要-,后几天需要+
	 * 
	 * @return
	 * */
	public static String getOtherDay(String date, int num, String format) {
		// A null or empty format falls back to yyyy-MM-dd. If parsing fails, the calendar still
		// holds the current time, so the current date is returned in that format. num may be
		// negative, and adding 1 to the 31st rolls into the next month.
		if (TextUtils.isEmpty(format)) {
			format = "yyyy-MM-dd";
		}
		SimpleDateFormat formater = new SimpleDateFormat(format);
		GregorianCalendar cal = new GregorianCalendar();
		try {
			cal.setTime(formater.parse(date));
			cal.add(GregorianCalendar.DATE, num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formater.format(cal.getTime());
	}

	public static String getOtherDay(String date, int num) {
		return getOtherDay(date, num, null);
	}

	public static String getOtherDay(Date date, int num, String format) {
		if (TextUtils.isEmpty(format)) {
			format = "yyyy-MM-dd";
		}
		SimpleDateFormat formater = new SimpleDateFormat(format);
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		cal.add(GregorianCalendar.DATE, num);
		return formater.format(cal.getTime());
	}

	public static String getOtherDay(Date date, int num) {
		return getOtherDay(date, num, null);
	}

	/**
	 * 返回当前日期
	 */
	public static String getCurrent(boolean showtime) {
		String str = null;
		Calendar calendar = Calendar.getInstance();
		String m;
		int year = calendar.get(Calendar.YEAR);
		int month = (calendar.get(Calendar.MONTH) + 1);
		if (month < 10) {
			m = "0" + month;
		} else {
			m = month + "";
		}

		int day = calendar.get(Calendar.DATE);
		String d;
		if (day < 10) {
			d = "0" + day;
		} else {
			d = day + "";
		}
		str = year + "-" + m + "-" + d;
		if (showtime) {
			// Time parts are not zero-padded, so 9:05:03 appears as 9-5-3.
			str += " " + calendar.get(Calendar.HOUR_OF_DAY) + "-"
					+ calendar.get(Calendar.MINUTE) + "-"
					+ calendar.get(Calendar.SECOND);
		}
		// The weekday comes from new Date(), which falls on the same day as the date part built
		// above.
		str += " " + getWeek(new Date());
		return str;
	}

	/**
	 * 返回指定日期(年-月-日 星期)
	 */
	public static String getMonthDay(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar cal = new GregorianCalendar();
		String m, d, str, week = "";
		// On a parse failure the calendar keeps the current date and week stays empty, so the
		// label is today's date followed by a space.
		try {
			Date d1 = sdf.parse(date);
			cal.setTime(d1);
			week = getWeek(d1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		int year = cal.get(Calendar.YEAR);
		int month = (cal.get(Calendar.MONTH) + 1);
		if (month < 10) {
			m = "0" + month;
		} else {
			m = month + "";
		}
		int day = cal.get(Calendar.DATE);
		if (day < 10) {
			d = "0" + day;
		} else {
			d = day + "";
		}
		str = year + "-" + m + "-" + d + " " + week;
		return str;
	}

	public static String getWeek(Date date) {
		SimpleDateFormat df = new SimpleDateFormat("EEEE");
		// In a Chinese locale EEEE yields 星期一; substring(2) keeps 一, and the result is 周一.
		String week = df.format(date).substring(2);
		return "周" + week;
	}

	public String getSubWeek(Date date) {
		SimpleDateFormat df = new SimpleDateFormat("EEEE");
		// Same as getWeek but without the 周 prefix, so only the single weekday character remains.
		String week = df.format(date).substring(2);
		return week;
	}

	public List<String> getDaysNum(int countdays) {
		List<String> list = new ArrayList<String>();
		Calendar calendar = Calendar.getInstance();
		if (isAddDay()) {
			calendar.add(Calendar.DATE, 1);
		}
		for (int i = 0; i < countdays; i++) {
			// Only the two-digit day of the month is kept; for example, the 5th becomes 05.
			int day = calendar.get(Calendar.DATE);
			String d;
			if (day < 10) {
				d = "0" + day;
			} else {
				d = day + "";
			}
			list.add(d);
			calendar.add(Calendar.DATE, 1);
		}
		return list;
	}

	public List<String> getDays(int countdays) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		List<String> list = new ArrayList<String>();
		Calendar calendar = Calendar.getInstance();
		if (isAddDay()) {
			calendar.add(Calendar.DATE, 1);
		}
		for (int i = 0; i < countdays; i++) {
			String d = sdf.format(calendar.getTime());
			list.add(d);
			calendar.add(Calendar.DATE, 1);
		}
		return list;
	}

	public List<String> getDaysWeek(int countdays) {
		List<String> list = new ArrayList<String>();
		Calendar calendar = Calendar.getInstance();
		if (isAddDay()) {
			calendar.add(Calendar.DATE, 1);
		}
		for (int i = 0; i < countdays; i++) {
			String d = getSubWeek(calendar.getTime());
			list.add(d);
			calendar.add(Calendar.DATE, 1);
		}
		return list;
	}

	public int getWeekOffset() {
		Calendar calendar = Calendar.getInstance();
		if (isAddDay()) {
			calendar.add(Calendar.DATE, 1);
		}
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the offset runs from 0 for
		// Sunday to 6 for Saturday; for example, a Wednesday start gives 3.
		int res = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (res < 0) {
			res = 0;
		}
		return res;
	}
}
