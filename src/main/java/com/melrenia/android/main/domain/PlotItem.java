/*
 * Holds one point of a chart series, a time label and a value, both kept as text. The constructors
 * take the pair from differently shaped SOAP records, from another PlotItem or from a
 * ForcastCurveData. Concatenating with "" turns a null property value into the text "null" rather
 * than a null field.
 */
package com.melrenia.android.main.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class PlotItem implements Serializable{
	private static final long serialVersionUID = 8830273387040537146L;
	/** 雨量 */
	public static final String  FORCAST_RAIN_TYPE ="rain";
	/** 温度 */
	public static final String  FORCAST_TEMP_TYPE ="temp";
	/** 风力 (风速) */
	public static final String  FORCAST_WIND_TYPE ="wind";
	/** 时间 */
	@SerializedName("type")
	private String time;
	/** 对应的值 */
	private String value;
	
	
	public PlotItem(SoapObject soapObject) {
		time = soapObject.getProperty("Time")+"";
		value = soapObject.getProperty("Value")+"";
	}
	
	public PlotItem(PlotItem plotItem){
		this.time = plotItem.getTime();
		this.value = plotItem.getValue();
	}
	
	/**
	 * Reads Type, not Time, into time, which matches the Gson name "type" on that field.
	 * getPropertySafely does not throw for an absent name.
	 */
	public PlotItem(Object property) {
		SoapObject object = (SoapObject) property;
		time = object.getPropertySafely("Type")+"";
		value = object.getPropertySafely("Value")+"";
	}
	
	
	/**
	 * For any type other than the three constants, both fields stay null.
	 */
	public PlotItem(SoapObject soapObject,String type) {
		if(FORCAST_RAIN_TYPE.equals(type)) {
			time = soapObject.getProperty("DateTime")+"";
			value = soapObject.getProperty("Rain")+"";
		} else if(FORCAST_WIND_TYPE.equals(type)) {
			time = soapObject.getProperty("DateTime")+"";
			value = soapObject.getProperty("WindV")+"";
		}else if(FORCAST_TEMP_TYPE.equals(type)) {
			time = soapObject.getProperty("DateTime")+"";
			value = soapObject.getProperty("Temp")+"";
		}
	}
	
	/**
	 * Takes the child at index postion, which must be a SoapObject with Time and Value properties.
	 */
	public PlotItem(SoapObject soapObject,int postion) {
		SoapObject sub = (SoapObject) soapObject.getProperty(postion);
		time = sub.getProperty("Time")+"";
		value = sub.getProperty("Value")+"";
	}
	
	/**
	 * time is taken as given, while String.valueOf renders the curve value as text.
	 */
	public PlotItem(ForcastCurveData forcastCurveData) {
		time = forcastCurveData.getTimes();
		value = String.valueOf(forcastCurveData.getValue());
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
