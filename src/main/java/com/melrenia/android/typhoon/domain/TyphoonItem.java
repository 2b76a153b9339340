/*
 * One point on a typhoon track, read from a SOAP record. It holds position, type, publisher and
 * several text fields, plus a typhoon number that the caller supplies. getLocation and
 * getIntervalInt turn the stored text into a Location and an integer. TipString is filled only
 * through its setter.
 */
package com.melrenia.android.typhoon.domain;

import android.location.Location;

import com.melrenia.android.main.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

/**
 * 台风详细信息
 */
public class TyphoonItem {
    private String typhoonNum;

    private String TType;

    private String Longitude;

    private String Latitude;

    private String Publisher;

    private String NowString;

    private String Fenglifor7;

    private String Fenglifor10;

    private String Interval;
    
    private String TipString;
    
    private String TipColor;

    private String ShowTip;
    
    public TyphoonItem()
    {
    	
    }
    
    public TyphoonItem(SoapObject so,String typhoonJyxb) {
    	// These seven properties are required, and an exception from reading any of them reaches
    	// the caller. Interval, ShowTip and TipColor are read only when present and otherwise stay
    	// null.
    	TType = so.getProperty("TType").toString();
		Longitude = so.getProperty("Longitude").toString();
		Latitude = so.getProperty("Latitude").toString();
		Publisher = so.getProperty("Publisher").toString();
		NowString = so.getProperty("NowString").toString();
		Fenglifor7 = so.getProperty("Fenglifor7").toString();
		Fenglifor10 = so.getProperty("Fenglifor10").toString();
		if(so.hasProperty("Interval"))
			Interval =so.getProperty("Interval").toString();
		if(so.hasProperty("ShowTip"))
		    ShowTip = so.getProperty("ShowTip").toString();
		if(so.hasProperty("TipColor"))
			setTipColor(so.getProperty("TipColor").toString());
		// The typhoon number comes from the caller, not from the record.
		this.typhoonNum = typhoonJyxb;
    }

    /**
     * This pair and getTType/setTType below read and write the same TType field.
     */
    public String getTtType() {
        return TType;
    }

    public void setTtType(String TType) {
        this.TType = TType;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getPublisher() {
        return Publisher;
    }

    public void setPublisher(String Publisher) {
        this.Publisher = Publisher;
    }
    /**
     * Returns 0 when AppMothod.isEmpty reports Interval empty; otherwise it parses the text, so
     * "6" gives 6. Non-integer text throws NumberFormatException.
     */
    public Integer getIntervalInt()
    {
    	
    	if(!AppMothod.isEmpty(Interval))
    		return Integer.valueOf(Interval);
    	return 0;
    }

    public String getNowString() {
        return NowString;
    }

    public void setNowString(String NowString) {
        this.NowString = NowString;
    }

    public String getFenglifor7() {
        return Fenglifor7;
    }

    public void setFenglifor7(String Fenglifor7) {
        this.Fenglifor7 = Fenglifor7;
    }

    public String getFenglifor10() {
        return Fenglifor10;
    }

    public void setFenglifor10(String Fenglifor10) {
        this.Fenglifor10 = Fenglifor10;
    }

    public String getInterval() {
        return Interval;
    }

    public void setInterval(String Interval) {
        this.Interval = Interval;
    }
	public String getTType() {
		return TType;
	}
	public void setTType(String tType) {
		TType = tType;
	}
	public String getTyphoonNum() {
		return typhoonNum;
	}
	public void setTyphoonNum(String typhoonNum) {
		this.typhoonNum = typhoonNum;
	}

	public String getTipString() {
		return TipString;
	}

	public void setTipString(String tipString) {
		this.TipString = tipString;
	}

	public String getTipColor() {
		return TipColor;
	}

	public void setTipColor(String tipColor) {
		TipColor = tipColor;
	}

	public String getShowTip() {
		return ShowTip;
	}

	public void setShowTip(String showTip) {
		this.ShowTip = showTip;
	}
	/**
	 * Latitude is set before longitude. A bad latitude skips both and leaves the default 0.0
	 * values. A bad longitude leaves the latitude set and the longitude at 0.0. The exception is
	 * only logged.
	 */
	public Location getLocation() {
		Location location = new Location("");
		try {
			location.setLatitude(Double.valueOf(Latitude));// 纬度
			location.setLongitude(Double.valueOf(Longitude)); // 经度
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return location;
	}
}
