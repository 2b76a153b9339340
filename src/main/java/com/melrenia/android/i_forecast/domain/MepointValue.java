/*
 * Holds one titled value of a point reading, parsed from a SOAP object; the constants name the
 * type codes and time slots that callers compare against. getValue cleans the raw text before
 * returning it.
 */
package com.melrenia.android.i_forecast.domain;

import android.util.Log;

import com.melrenia.android.i_forecast.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

public class MepointValue {
    /**
     * ksoap2 renders an empty element as this text, and getValue turns it into null.
     */
    public static final String PERFORMANCE = "anyType{}";


    public static final String CURRENT = "CURRENT";
    public static final String FUTURE1 = "FUTURE1";
    public static final String FUTURE1D = "FUTURE1D";


    public static final String TYPE_T = "T";
    public static final String TYPE_RH = "RH";
    public static final String TYPE_WT = "WT";
    public static final String TYPE_WIND = "WIND";
    public static final String TYPE_IS_GO_TYPHOON = "IS_GO_TYPHOON";
    public static final String TYPE_TYPHOON_LEVEL = "TYPHOONLEVEL";
    public static final String TYPE_TYPHOON_REPORT = "TYPHOON_REPORT_NEW";
    public static final String TYPE_AQI = "AQI";
    public static final String TYPE_VIS = "VIS";


    private String type;
    private String title;
    private String value;

    public MepointValue(SoapObject obj) {
        // Each property is read through AppMothod.getSoapObjectString, and an exception leaves the
        // fields not yet read null.
        try {
            this.title = AppMothod.getSoapObjectString(obj, "Title");
            this.type = AppMothod.getSoapObjectString(obj, "Type");
            this.value = AppMothod.getSoapObjectString(obj, "Value");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        // Logs the raw value on every call, before any change is made.
        Log.w("value", "value=" + value);
        // Cuts at the dot when the decimal part is all zeros, e.g. "25.0" gives "25" while "25.5" stays as it
        // is. The field itself is overwritten, so later calls return the trimmed text.
        if (value != null && value.matches(".*\\.0+")) {
            value = value.substring(0, value.indexOf("."));
        } else if (PERFORMANCE.equals(value)) {
            value = null;
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
