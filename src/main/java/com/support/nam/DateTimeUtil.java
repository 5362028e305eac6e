/*
 * Static helpers that read the device clock and default time zone, then either format the moment
 * as text or reduce it to the start of a day or month in epoch milliseconds. Each method builds
 * its own SimpleDateFormat or Calendar, so no state is shared between calls. The methods that
 * return a day or month start format the time with a coarse pattern such as yyyyMMdd and parse it
 * back, which gives local midnight of that day or of the month's first day. Month offsets go
 * through Calendar.add, and weekday names come from string resources.
 */
package com.support.nam;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {
	private static final String TAG = Nlog.makeTag(DateTimeUtil.class);

	public static String getYear() {
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	}

	public static String getMonth() {
		// Calendar.MONTH counts from 0, so one is added; the result is not padded, so the first
		// month gives "1".
		return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
	}

	public static String getDate() {
		return String.valueOf(Calendar.getInstance().get(Calendar.DATE));
	}

	public static String getToday(String format) {
		return getToday(format, true);
	}

	/**
	 * An empty or null format falls back to the full date-and-time pattern; isLocale false formats
	 * with US English, so month or weekday names stay English whatever the device language.
	 */
	public static String getToday(String format, boolean isLocale) {
		if (TextUtils.isEmpty(format))
			format = "yyyy.MM.dd HH:mm:ss";

		SimpleDateFormat df = null;
		if (isLocale)
			df = new SimpleDateFormat(format, Locale.getDefault());
		else
			df = new SimpleDateFormat(format, new Locale("en", "US"));
		String day = df.format(new Date());
		Nlog.d(TAG, "getToday() : " + day);
		return day;
	}

	public static String getToday(String format, int month) {
		if (TextUtils.isEmpty(format))
			format = "yyyy.MM.dd HH:mm:ss";

		SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
		Calendar c = new GregorianCalendar(Locale.getDefault());
		c.setTime(new Date());
		// Calendar.add clamps the day when the target month is shorter, so the 31st moved one
		// month into a 30-day month becomes the 30th; a negative month moves back.
		c.add(Calendar.MONTH, month);

		String day = df.format(c.getTime());
		Nlog.d(TAG, "getToday() : " + day);
		return day;
	}

	public static String getCurrentMonth(String format, int month) {
		// Same offset logic as getToday(String, int), but the format is used as given, with no
		// default.
		SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
		Calendar c = new GregorianCalendar(Locale.getDefault());
		c.setTime(new Date());
		c.add(Calendar.MONTH, month);

		String day = df.format(c.getTime());
		Nlog.d(TAG, "current month : " + day);
		return day;
	}

	public static String getCurrentMonth(int month) {
		// MM pads to two digits, so an offset of 0 yields the current month as, for example, "03"
		// for the third month.
		return getCurrentMonth("MM", month);
	}

	public static int getThisMonthLastDay() {
		Calendar cal = Calendar.getInstance();

		// Reads the actual maximum for the current month and year, so it gives 28 to 31 and
		// accounts for leap years.
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static long getTodayKey(long time) {
		// The yyyyMMdd text is read as a number, giving an eight-digit key that sorts in calendar
		// order; the text comes from Android DateFormat through convertString.
		long val = Long.parseLong(convertString("yyyyMMdd", time));
		Nlog.d(TAG, "getTodayKey : " + val);
		return val;
	}

	public static long getToday(Date date) {
		// Formatting to yyyyMMdd drops the time of day, and parsing it back gives the epoch
		// milliseconds of local midnight for that date; 0 comes back only if the round trip fails
		// to parse.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		String day = df.format(date);
		try {
			Date result = df.parse(day);
			long res = result.getTime();
			Nlog.d(TAG, "result day long : " + res);
			return res;
		} catch (ParseException p) {
			p.printStackTrace();
		}
		return 0;
	}

	public static long getToday(int day) {
		Calendar today = GregorianCalendar.getInstance(TimeZone.getDefault());
		// Positive days move forward and negative days move back; getToday(Date) then cuts the
		// result to midnight.
		today.add(GregorianCalendar.DATE, day);
		return getToday(today.getTime());
	}

	public static long getThisMonth(int month) {
		// Round-trips through yyyyMM, so the parse sets the day to 1 and the time to midnight,
		// giving the start of the month offset by the given count.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMM", Locale.getDefault());
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, month);
		String m = df.format(cal.getTime());
		Nlog.d(TAG, "result month : " + m);
		try {
			Date result = df.parse(m);
			long res = result.getTime();
			Nlog.d(TAG, "result month long : " + res);
			return res;
		} catch (ParseException p) {
			return 0;
		}
	}

	public static long getMonthFirst(int month) {
		// Appends day 01 to the offset yyyyMM text, giving the start of that month at local
		// midnight; getThisMonth reaches the same instant by another path.
		String m = getMonth(month) + "01";
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		try {
			return df.parse(m).getTime();
		} catch (ParseException p) {
			return 0;
		}
	}

	public static long getMonthLast(int month) {
		GregorianCalendar today = new GregorianCalendar();
		today.add(Calendar.MONTH, month);
		// The last day is read after the same month offset that getMonth applies, so both refer to
		// the same month; the value is 28 to 31 and so always two digits, and the eight-character
		// string parses as yyyyMMdd to midnight at the start of that last day.
		int currentMonthLastDay = today.getActualMaximum(today.DAY_OF_MONTH);
		String m = getMonth(month) + Integer.toString(currentMonthLastDay);
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		try {
			return df.parse(m).getTime();
		} catch (ParseException p) {
			return 0;
		}
	}

	public static String getMonth(int month) {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMM", Locale.getDefault());
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, month);
		String m = df.format(cal.getTime());
		Nlog.d(TAG, "getMonth : " + m);
		return m;
	}

	public static String getCurrentTime(String type) {
		String format = "";
		// Null or empty type falls back to hh:mm, a 12-hour clock without an AM/PM marker.
		if (TextUtils.isEmpty(type))
			format = "hh:mm";
		else
			format = type;

		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		return sdf.format(new Date());
	}

	public static String getCurrentTime(Locale locale, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
		return sdf.format(new Date());
	}

	public static String getTodayWeekDay(Context context) {
		Calendar c = Calendar.getInstance();
		int day_num = c.get(Calendar.DAY_OF_WEEK);
		return getWeekDay(context, day_num);
	}

	public static String getWeekDay(Context context, String date) {
		if (TextUtils.isEmpty(date))
			return null;

		// The input must match this fixed year, month and day pattern, including its literal unit
		// characters; a mismatch returns null, as does empty input.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.getDefault());
		try {
			Date result = sdf.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(result);
			int day_num = c.get(Calendar.DAY_OF_WEEK);
			return getWeekDay(context, day_num);
		} catch (ParseException p) {
			return null;
		}
	}

	public static int getMonth(long time) {
		Date date = new Date(time);
		// Android DateFormat returns a CharSequence; with MM it is two digits, so the result is 1
		// to 12.
		String month = (String) DateFormat.format("MM", date);
		if (!TextUtils.isEmpty(month))
			return Integer.parseInt(month);
		return 0;
	}

	public static String convertString(String newFormat, long time) {
		// 작성된 날짜로변경
		Date checkdate = new Date(time);
		return (String) DateFormat.format(newFormat, checkdate);
	}

	public static String convertString(String oldFormat, String newFormat, String time) {
		// Returns null if any argument is empty or if time does not parse under oldFormat; both
		// formats use the default locale.
		if (TextUtils.isEmpty(oldFormat) || TextUtils.isEmpty(newFormat) || TextUtils.isEmpty(time))
			return null;

		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(oldFormat, Locale.getDefault());
			Date date = simpleDateFormat.parse(time);
			simpleDateFormat = new SimpleDateFormat(newFormat, Locale.getDefault());
			return simpleDateFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static long convertLong(String format, String time) {
		// 0 stands for empty input, for a parse failure and for the epoch itself, so callers
		// cannot tell these apart.
		if (TextUtils.isEmpty(time))
			return 0;

		try {
			SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
			return df.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static long getYearMonth(long time) {
		Date date = new Date(time);
		// Same yyyyMM round trip as getThisMonth, applied to the given time, giving the start of
		// its month at local midnight.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMM", Locale.getDefault());
		String today = df.format(date);
		try {
			Date result = df.parse(today);
			return result.getTime();
		} catch (ParseException p) {
			p.printStackTrace();
		}
		return 0;
	}

	/**
	 * day_num follows Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday; any other value
	 * returns the empty string.
	 */
	private static String getWeekDay(Context context, int day_num) {
		String day = "";

		switch (day_num) {
		case 1:
			day = context.getString(R.string.utils_week_day01);
			break;
		case 2:
			day = context.getString(R.string.utils_week_day02);
			break;
		case 3:
			day = context.getString(R.string.utils_week_day03);
			break;
		case 4:
			day = context.getString(R.string.utils_week_day04);
			break;
		case 5:
			day = context.getString(R.string.utils_week_day05);
			break;
		case 6:
			day = context.getString(R.string.utils_week_day06);
			break;
		case 7:
			day = context.getString(R.string.utils_week_day07);
			break;
		}

		return day;
	}

	public static boolean isToday(String day) {
		int year = Integer.parseInt(getYear());
		int month = Integer.parseInt(getMonth());
		int date = Integer.parseInt(getDate());

		// Expects year, month and day separated by hyphens and compares the parts as integers, so
		// "05" and "5" both match; fewer than three parts gives false, and a non-numeric part
		// makes parseInt throw NumberFormatException.
		String[] result = day.split("-");
		if (null == result || result.length < 3)
			return false;
		return (year == Integer.parseInt(result[0]) && month == Integer.parseInt(result[1])
				&& date == Integer.parseInt(result[2]));
	}
}
