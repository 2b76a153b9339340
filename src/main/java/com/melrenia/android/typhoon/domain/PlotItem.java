/*
 * A single time/value pair for a chart, with both parts kept as text. It can be read from a SOAP
 * record in three layouts or copied from a ForcastCurveData. String.valueOf turns a null property
 * into the text "null".
 */
package com.melrenia.android.typhoon.domain;

import com.melrenia.android.main.domain.ForcastCurveData;
import org.ksoap2.serialization.SoapObject;

/**
 * 图形属性
 */
public class PlotItem {
	public static final String FORCAST_TEMP_TYPE = "temp";
	public static final String FORCAST_RAIN_TYPE = "rain";
	public static final String FORCAST_WIND_TYPE = "wind";
	
	private String time;
	private String value;
	
	/**
	 * Reads the "Time" and "Value" properties directly from the given record.
	 */
	public PlotItem(SoapObject s){
		time = String.valueOf(s.getProperty("Time"));
		value = String.valueOf(s.getProperty("Value"));
	}
	
	/**
	 * The type picks the value column: "rain" reads Rain, "wind" reads WindV and "temp" reads
	 * Temp, each paired with DateTime. Any other type, including null, leaves both fields null.
	 */
	public PlotItem(SoapObject so,String type) {
		if(FORCAST_RAIN_TYPE.equals(type))
		{
			time= String.valueOf(so.getProperty("DateTime"));
			value = String.valueOf(so.getProperty("Rain"));
		}
		else
		{
			if(FORCAST_WIND_TYPE.equals(type))
			{
				time= String.valueOf(so.getProperty("DateTime"));
				value = String.valueOf(so.getProperty("WindV"));
			}
			else if(FORCAST_TEMP_TYPE.equals(type))
			{
				time= String.valueOf(so.getProperty("DateTime"));
				value = String.valueOf(so.getProperty("Temp"));
			}
		}
	}

	/**
	 * Takes the child at idx, which must be a SoapObject or the cast throws, then reads its Time
	 * and Value.
	 */
	public PlotItem(SoapObject so,int idx) {
		 SoapObject o = (SoapObject) so.getProperty(idx);
		 time = String.valueOf(o.getProperty("Time"));
		 value = String.valueOf(o.getProperty("Value"));
	}

	/**
	 * Copies the time as given and stores the numeric value as its text form.
	 */
	public PlotItem(ForcastCurveData data)
	{
		time = data.getTimes();
		value = String.valueOf(data.getValue());
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	
}
