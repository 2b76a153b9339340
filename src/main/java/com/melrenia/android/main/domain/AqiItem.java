/*
 * Holds one air-quality reading built from the j-th child of a SOAP response: a time string plus
 * AQI, PM2.5 and PM10 values parsed as Long, with setters for later changes.
 */
package com.melrenia.android.main.domain;

import org.ksoap2.serialization.SoapObject;

/**
 * 空气质量实体类
 */
public class AqiItem {
    private String dateTime;//时间
    private Long   aqi;//aqi
    private Long pm25;

    private Long pm10;

    public AqiItem(SoapObject response, int j) {
        // Children are read by position 0 to 3; a missing property throws NullPointerException at
        // toString(), and non-numeric text such as "--" throws NumberFormatException, so no
        // half-filled item is returned.
        SoapObject areaItem = (SoapObject) response.getProperty(j);
        this.dateTime = areaItem.getProperty(0).toString();

        String tempAqi = areaItem.getProperty(1).toString();
        if (tempAqi!=null)
            this.aqi = Long.valueOf(tempAqi);

        String tempPm25 = areaItem.getProperty(2).toString();
        if (tempPm25!=null)
            this.pm25 = Long.valueOf(tempPm25);

        String tempPm10 = areaItem.getProperty(3).toString();
        if (tempPm10!=null)
            this.pm10 = Long.valueOf(tempPm10);
    }


    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public Long getAqi() {
        return aqi;
    }

    public void setAqi(Long aqi) {
        this.aqi = aqi;
    }

    public Long getPm25() {
        return pm25;
    }

    public void setPm25(Long pm25) {
        this.pm25 = pm25;
    }

    public Long getPm10() {
        return pm10;
    }

    public void setPm10(Long pm10) {
        this.pm10 = pm10;
    }
}
