/*
 * Holds one plot point as a date-time string and a value string. It is built from a SOAP entry in
 * three ways or from a ForcastCurveData, and Hourweathertwo collects these points as columns. The
 * type constants list the curve kinds the typed constructor accepts.
 */
package com.melrenia.android.myweatherplugin.domain;

import com.melrenia.android.main.domain.ForcastCurveData;

import org.ksoap2.serialization.SoapObject;

public class PlotItem {
	public static final String FORCAST_TEMP_TYPE = "t";
	public static final String FORCAST_RH_TYPE = "rh";
	public static final String FORCAST_FORECASETVIS_TYPE = "forecastvis";
	public static final String FORCAST_APTMP_TYPE = "aptmp";
	public static final String FORCAST_COMFORT_TYPE = "comfort";
	public static final String FORCAST_AQI_TYPE = "aqi";
	public static final String FORCAST_PM25_TYPE = "pm25";
	public static final String FORCAST_RAIN_TYPE = "rain";
	public static final String FORCAST_WIND_TYPE = "wind";
	public static final String FORCAST_15_TEMP_TYPE = "OCF/T";
	public static final String FORCAST_15_TEMPMAX_TYPE = "ocf/tmax";
	public static final String FORCAST_15_TEMPMIN_TYPE = "ocf/tmin";
	public static final String FORCAST_15_RH_TYPE = "OCF/RH";
	public static final String FORCAST_15_WIND_TYPE = "ocf/wind";
	public static final String FORCAST_15_PR_TYPE = "ocf/pr24";
	public static final String FORCAST_15_SNOWF_TYPE = "OCF/SNOWF24";
	public static final String FORCAST_15_SNOWD_TYPE = "OCF/SNOWD";
	public static final String FORCAST_15_SURFACET_TYPE = "OCF/surfacet";
	/**
	 * No constructor sets time; it changes only through setTime and is independent of dateTime.
	 */
	private String time;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	private String dateTime;
	private String value;

	public PlotItem(SoapObject mObject) {
		// Reads Time rather than DateTime. String.valueOf turns a null property into the text
		// "null" instead of leaving the field null.
		dateTime = String.valueOf(mObject.getProperty("Time"));
		value = String.valueOf(mObject.getProperty("Value"));
	}

	public PlotItem(SoapObject mObject, String type) {
		// Matching is exact and case-sensitive, so "OCF/T" is accepted but "ocf/t" is not. A type
		// outside the 18 constants, or null, leaves both fields null without any error.
		if (FORCAST_RAIN_TYPE.equals(type) || FORCAST_WIND_TYPE.equals(type)
				|| FORCAST_TEMP_TYPE.equals(type)
				|| FORCAST_RH_TYPE.equals(type)
				|| FORCAST_FORECASETVIS_TYPE.equals(type)
				|| FORCAST_APTMP_TYPE.equals(type)
				|| FORCAST_COMFORT_TYPE.equals(type)
				|| FORCAST_AQI_TYPE.equals(type)
				|| FORCAST_PM25_TYPE.equals(type)
				|| FORCAST_15_TEMP_TYPE.equals(type)
				|| FORCAST_15_TEMPMAX_TYPE.equals(type)
				|| FORCAST_15_TEMPMIN_TYPE.equals(type)
				|| FORCAST_15_RH_TYPE.equals(type)
				|| FORCAST_15_WIND_TYPE.equals(type)
				|| FORCAST_15_PR_TYPE.equals(type)
				|| FORCAST_15_SNOWF_TYPE.equals(type)
				|| FORCAST_15_SNOWD_TYPE.equals(type)
				|| FORCAST_15_SURFACET_TYPE.equals(type)
		) {
			dateTime = String.valueOf(mObject.getProperty("DateTime"));
			value = String.valueOf(mObject.getProperty("Value"));
		}
	}

	public PlotItem(SoapObject mObject, int property) {
		// Reads the child at that index, and the cast throws if the child is not a SoapObject. The
		// child is then read like the single-argument form.
		SoapObject cmObject = (SoapObject) mObject.getProperty(property);
		dateTime = String.valueOf(cmObject.getProperty("Time"));
		value = String.valueOf(cmObject.getProperty("Value"));
	}

	public PlotItem(ForcastCurveData forcastCurveData) {
		// dateTime takes the curve's time text directly, while value is converted with
		// String.valueOf.
		dateTime = forcastCurveData.getTimes();
		value = String.valueOf(forcastCurveData.getValue());
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
