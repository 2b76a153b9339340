/*
 * Holds one time and value pair for drawing a curve, both kept as text, built from SOAP objects in
 * several layouts or from a ForcastCurveData point.
 */
package com.melrenia.android.i_forecast.domain;

import com.melrenia.android.main.domain.ForcastCurveData;
import org.ksoap2.serialization.SoapObject;

/**
 * 画曲线的数据对象
 */
public class PlotItem {
    public static final String FORCAST_RAIN_TYPE = "rain";
    public static final String FORCAST_WIND_TYPE = "wind";
    public static final String FORCAST_TEMP_TYPE = "temp";

    private String time;
    private String value;

    public PlotItem(SoapObject response) {
        // String.valueOf turns a null property value into the text "null" instead of failing.
        this.time = String.valueOf(response.getProperty("Time"));
        this.value = String.valueOf(response.getProperty("Value"));
    }

    public PlotItem(SoapObject response, String type) {

        // The type picks which property is the value: rain reads Rain, wind reads WindV and temp
        // reads Temp, all timed by DateTime. Any other type leaves both fields null.
        if (FORCAST_RAIN_TYPE.equals(type)) {
            this.time = String.valueOf(response.getProperty("DateTime"));
            this.value = String.valueOf(response.getProperty("Rain"));

        } else if (FORCAST_WIND_TYPE.equals(type)) {
            this.time = String.valueOf(response.getProperty("DateTime"));
            this.value = String.valueOf(response.getProperty("WindV"));

        } else if (FORCAST_TEMP_TYPE.equals(type)) {
            this.time = String.valueOf(response.getProperty("DateTime"));
            this.value = String.valueOf(response.getProperty("Temp"));
        }

    }

    public PlotItem(SoapObject obj, int i) {
        // obj is replaced by its i-th child, so this reads one entry of a list response by index.
        obj = (SoapObject) obj.getProperty(i);
        this.time = String.valueOf(obj.getProperty("Time"));
        this.value = String.valueOf(obj.getProperty("Value"));
    }

    public PlotItem(ForcastCurveData forcastCurveData) {
        this.time=forcastCurveData.getTimes();
        // The curve value is turned into text, so every constructor stores the same kind of value.
        this.value=String.valueOf(forcastCurveData.getValue());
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
