/*
 * Converts a Gregorian date to lunar fields with the platform ICU ChineseCalendar and spells lunar
 * months and days in Chinese. get returns a four-element long array, today applies it to the
 * current time, and the naming methods return an empty string for numbers out of range.
 */
package com.melrenia.android.main.common;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 农历工具类：公历日期转农历年、月、日，以及农历月份、日期的中文写法
 */
public class LunarCalendar {

	/** 农历纪年（EXTENDED_YEAR）与公历年份的差 */
	private static final int EXTENDED_YEAR_OFFSET = 2637;

	private final static String[] CHINESE_NUMBER = { "一", "二", "三", "四", "五",
			"六", "七", "八", "九", "十", "十一", "十二" };

	private final static String[] CHINESE_TEN = { "初", "十", "廿", "三" };

	/**
	 * 转换为农历日期
	 * 
	 * @param calendar
	 *            公历日期
	 * @return 数组：[0] 农历年，[1] 农历月（1-12），[2] 农历日（1-30），[3] 是否闰月（1 闰月，0 否）
	 */
	public static long[] get(Calendar calendar) {
		ChineseCalendar chineseCalendar = new ChineseCalendar(
				calendar.getTime());
		long[] lunar = new long[4];
		// EXTENDED_YEAR follows the lunar year, so a January date before the lunar new year gets
		// the previous year's number.
		lunar[0] = chineseCalendar.get(ChineseCalendar.EXTENDED_YEAR)
				- EXTENDED_YEAR_OFFSET;
		// ICU counts Chinese months from 0, hence the +1.
		lunar[1] = chineseCalendar.get(ChineseCalendar.MONTH) + 1;
		lunar[2] = chineseCalendar.get(ChineseCalendar.DAY_OF_MONTH);
		lunar[3] = chineseCalendar.get(ChineseCalendar.IS_LEAP_MONTH);
		return lunar;
	}

	/**
	 * 今天的农历日期，数组含义同 {@link #get(Calendar)}
	 */
	public static long[] today() {
		return get(Calendar.getInstance());
	}

	/**
	 * 农历月份的中文写法（不含“月”字），如 1 为“正”，11 为“冬”，12 为“腊”
	 */
	public static String getChineseMonth(long month) {
		if (month == 1) {
			return "正";
		} else if (month == 11) {
			return "冬";
		} else if (month == 12) {
			return "腊";
		} else if (month > 1 && month < 11) {
			return CHINESE_NUMBER[(int) month - 1];
		}
		return "";
	}

	/**
	 * 农历日期的中文写法，如 1 为“初一”，10 为“初十”，20 为“二十”，21 为“廿一”，30 为“三十”
	 */
	public static String getChinaDate(int day) {
		if (day < 1 || day > 30) {
			return "";
		}
		if (day == 10) {
			return "初十";
		}
		if (day == 20) {
			return "二十";
		}
		if (day == 30) {
			return "三十";
		}
		// day / 10 picks the prefix and day % 10 the digit: 15 gives 十 plus index 4 (五) for 十五,
		// and 23 gives 廿三. Multiples of ten return earlier because day % 10 - 1 would be -1.
		return CHINESE_TEN[day / 10] + CHINESE_NUMBER[(day % 10) - 1];
	}
}
