package com.melrenia.android.main.domain;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 15天预报，一天一条
 * <p>
 * Day and night weather text, icons, wind direction and force, the day's temperature range and
 * the page's background images. The list travels to the day detail screen as a Serializable
 * extra.
 */
public class forecast15Info implements Serializable {
	/**
	 * Not thread-safe; being static, it is not serialized with the object.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private String dateTime;
	private String weekDay;
	private String maxTemp;
	private String minTemp;
	private String dayWtString;
	private String nightWtString;
	private String dayImageUrl;
	private String nightImageUrl;
	private String dayWindD;
	private String dayWindV;
	private String nightWindD;
	private String nightWindV;
	private String dayBgImageUrl;
	private String dayBigImageUrl;

	/**
	 * Parses the stored "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") text; null when it is missing or
	 * does not parse.
	 */
	public Date getDateTime() {
		if (dateTime == null) {
			return null;
		}
		Date date = null;
		try {
			synchronized (DATE_FORMAT) {
				date = DATE_FORMAT.parse(dateTime.length() == 10 ? dateTime + " 00:00:00" : dateTime);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getWeekDay() {
		return weekDay;
	}

	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}

	public String getMaxTemp() {
		return maxTemp;
	}

	public void setMaxTemp(String maxTemp) {
		this.maxTemp = maxTemp;
	}

	public String getMinTemp() {
		return minTemp;
	}

	public void setMinTemp(String minTemp) {
		this.minTemp = minTemp;
	}

	public String getDayWtString() {
		return dayWtString;
	}

	public void setDayWtString(String dayWtString) {
		this.dayWtString = dayWtString;
	}

	public String getNightWtString() {
		return nightWtString;
	}

	public void setNightWtString(String nightWtString) {
		this.nightWtString = nightWtString;
	}

	public String getDayImageUrl() {
		return dayImageUrl;
	}

	public void setDayImageUrl(String dayImageUrl) {
		this.dayImageUrl = dayImageUrl;
	}

	public String getNightImageUrl() {
		return nightImageUrl;
	}

	public void setNightImageUrl(String nightImageUrl) {
		this.nightImageUrl = nightImageUrl;
	}

	public String getDayWindD() {
		return dayWindD;
	}

	public void setDayWindD(String dayWindD) {
		this.dayWindD = dayWindD;
	}

	public String getDayWindV() {
		return dayWindV;
	}

	public void setDayWindV(String dayWindV) {
		this.dayWindV = dayWindV;
	}

	public String getNightWindD() {
		return nightWindD;
	}

	public void setNightWindD(String nightWindD) {
		this.nightWindD = nightWindD;
	}

	public String getNightWindV() {
		return nightWindV;
	}

	public void setNightWindV(String nightWindV) {
		this.nightWindV = nightWindV;
	}

	/**
	 * 风力: the day's wind force, the same value as getDayWindV.
	 */
	public String getWind() {
		return dayWindV;
	}

	public String getDayBgImageUrl() {
		return dayBgImageUrl;
	}

	public void setDayBgImageUrl(String dayBgImageUrl) {
		this.dayBgImageUrl = dayBgImageUrl;
	}

	public String getDayBigImageUrl() {
		return dayBigImageUrl;
	}

	public void setDayBigImageUrl(String dayBigImageUrl) {
		this.dayBigImageUrl = dayBigImageUrl;
	}

}
