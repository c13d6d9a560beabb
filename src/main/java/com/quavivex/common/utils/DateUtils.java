/*
 * Formats and parses dates with a new SimpleDateFormat on each call, turning a null date into an
 * empty string and unparsable text into null.
 */
package com.quavivex.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

	public static final String LONG_DATE = "yyyy-MM-dd HH:mm";

	/**
	 * 按格式输出日期，日期为空时返回空串
	 */
	public static String format(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 按格式解析日期，解析不了时返回 null
	 */
	public static Date toDate(String text, String pattern) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 解析日期选择框的文字："yyyy-MM-dd HH:mm"，或只有日期的 "yyyy-MM-dd"
	 */
	public static Date toDate(String text) {
		// The long pattern must come first: parse reads only a leading part of the text, so the
		// short pattern would accept a full date-time and drop its time.
		Date date = toDate(text, LONG_DATE);
		if (date == null) {
			date = toDate(text, "yyyy-MM-dd");
		}
		return date;
	}

	/**
	 * yyyy-MM-dd HH:mm
	 */
	public static String getLongDate(Date date) {
		return format(date, LONG_DATE);
	}

	/**
	 * yyyy-MM
	 */
	public static String getDateStr(Date date) {
		return format(date, "yyyy-MM");
	}

	/**
	 * 两个时间相差的天数；缺一个时为 0
	 */
	public static long calcTimeBetweenInDay(Date begin, Date end) {
		if (begin == null || end == null) {
			return 0;
		}
		// Whole days, truncated toward zero: 36 hours apart gives 1, and an end before begin gives
		// a negative count.
		return (end.getTime() - begin.getTime()) / (24L * 60 * 60 * 1000);
	}
}
