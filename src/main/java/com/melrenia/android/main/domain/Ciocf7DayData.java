/*
 * Holds one day of a seven-day forecast as strings copied out of a ksoap2 SoapObject. The SOAP
 * constructor reads the scalar properties by name and takes paired values from nested objects by
 * position: index 0 is the day value and index 1 the night value. Optional groups are read only
 * when hasProperty reports them. getDateTime is the only getter that converts its value, parsing
 * the stored text with the shared formatter.
 */
package com.melrenia.android.main.domain;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

/**
 * 七天预报数据，由 SOAP 返回对象解析
 */
public class Ciocf7DayData implements Serializable {
	/**
	 * Shared by every instance; getDateTime expects the stored text to follow this pattern
	 * exactly, year-month-day and then 24-hour time.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private String DateTime;

	private String WeekDay;

	private String ImageUrlDay;

	private String ImageUrlNight;

	private String MaxTemp;

	private String MinTemp;

	/**
	 * Holds the day value, the first child of WindV, and nightWindV holds the second child. windD
	 * and nightWindD split WindD the same way.
	 */
	private String Wind;

	private String windD;

	private String nightWindV;

	private String nightWindD;

	private String WtStringDay;

	private String WtStringNight;

	private String BgImageUrl;
	private String BigImageUrl;

	public Ciocf7DayData() {

	}

	/**
	 * DateTime, WeekDay, MaxTemp, MinTemp, ImageUrl and WtString must be present, because they are
	 * read without a hasProperty check.
	 */
	public Ciocf7DayData(SoapObject dataObj) {
		SoapObject imgsObj = (SoapObject) dataObj
				.getProperty("ImageUrl");
		SoapObject wtStrings = (SoapObject) dataObj
				.getProperty("WtString");
		DateTime = dataObj.getProperty("DateTime").toString();
		WeekDay = dataObj.getProperty("WeekDay").toString();
		// An ImageUrl with one child sets only the day image and leaves ImageUrlNight null.
		// WtString follows the same rule.
		if (imgsObj.getPropertyCount() > 0) {
			ImageUrlDay = imgsObj.getProperty(0).toString();
		}
		if (imgsObj.getPropertyCount() > 1) {
			ImageUrlNight = imgsObj.getProperty(1).toString();
		}
		if (wtStrings.getPropertyCount() > 0) {
			WtStringDay = wtStrings.getProperty(0).toString();
		}
		if (wtStrings.getPropertyCount() > 1) {
			WtStringNight = wtStrings.getProperty(1).toString();
		}
		MaxTemp = dataObj.getProperty("MaxTemp").toString();
		MinTemp = dataObj.getProperty("MinTemp").toString();
		// 风力、风向
		if (dataObj.hasProperty("WindV")) {
			SoapObject windVs = (SoapObject) dataObj.getProperty("WindV");
			Wind = windVs.getProperty(0).toString();
			if (windVs.getPropertyCount() > 1) {
				nightWindV = windVs.getProperty(1).toString();
			}
		}
		if (dataObj.hasProperty("WindD")) {
			SoapObject windDs = (SoapObject) dataObj.getProperty("WindD");
			windD = windDs.getProperty(0).toString();
			if (windDs.getPropertyCount() > 1) {
				nightWindD = windDs.getProperty(1).toString();
			}
		}
		// For both background image groups only the first child is kept. Extra children are
		// ignored, and an empty group leaves the field null.
		if (dataObj.hasProperty("BgImageUrl")) {

			SoapObject bgImgs = (SoapObject) dataObj.getProperty("BgImageUrl");
			if (bgImgs.getPropertyCount() > 0) {
				BgImageUrl = bgImgs.getProperty(0).toString();
			}
		}

		if (dataObj.hasProperty("BigImageUrl")) {

			SoapObject bgImgs = (SoapObject) dataObj.getProperty("BigImageUrl");
			if (bgImgs.getPropertyCount() > 0) {
				BigImageUrl = bgImgs.getProperty(0).toString();
			}
		}
	}

	/**
	 * Parses the stored text with DATE_FORMAT. Text that doesn't match the pattern prints the
	 * stack trace and returns null, so callers must handle null.
	 */
	public Date getDateTime() {
		Date date = null;
		try {
			date = DATE_FORMAT.parse(DateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public void setDateTime(String dateTime) {
		DateTime = dateTime;
	}

	public String getWeekDay() {
		return WeekDay;
	}

	public void setWeekDay(String weekDay) {
		WeekDay = weekDay;
	}

	public String getImageUrlDay() {
		return ImageUrlDay;
	}

	public void setImageUrlDay(String imageUrlDay) {
		ImageUrlDay = imageUrlDay;
	}

	public String getImageUrlNight() {
		return ImageUrlNight;
	}

	public void setImageUrlNight(String imageUrlNight) {
		ImageUrlNight = imageUrlNight;
	}

	public String getMaxTemp() {
		return MaxTemp;
	}

	public void setMaxTemp(String maxTemp) {
		MaxTemp = maxTemp;
	}

	public String getMinTemp() {
		return MinTemp;
	}

	public void setMinTemp(String minTemp) {
		MinTemp = minTemp;
	}

	public String getWind() {
		return Wind;
	}

	public void setWind(String wind) {
		Wind = wind;
	}

	public String getWtStringDay() {
		return WtStringDay;
	}

	public void setWtStringDay(String wtStringDay) {
		WtStringDay = wtStringDay;
	}

	public String getWtStringNight() {
		return WtStringNight;
	}

	public void setWtStringNight(String wtStringNight) {
		WtStringNight = wtStringNight;
	}

	public String getBgImageUrl() {
		return BgImageUrl;
	}

	public void setBgImageUrl(String bgImageUrl) {
		BgImageUrl = bgImageUrl;
	}

	public String getBigImageUrl() {
		return BigImageUrl;
	}

	public void setBigImageUrl(String bigImageUrl) {
		BigImageUrl = bigImageUrl;
	}

	public String getWindD() {
		return windD;
	}

	public void setWindD(String windD) {
		this.windD = windD;
	}

	public String getNightWindV() {
		return nightWindV;
	}

	public void setNightWindV(String nightWindV) {
		this.nightWindV = nightWindV;
	}

	public String getNightWindD() {
		return nightWindD;
	}

	public void setNightWindD(String nightWindD) {
		this.nightWindD = nightWindD;
	}

}
