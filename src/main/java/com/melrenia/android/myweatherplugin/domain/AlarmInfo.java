/*
 * Holds one weather alarm read from a SOAP response, either by child position or by named
 * properties. Two parallel sets of fields exist: the constructors fill unitName, unitLat,
 * unitLong, pTime, validTime, imgName and smallImageName. The fields lat, lon, ptime,
 * validateTime, pic and smalPic change only through their setters. setGrade also chooses the
 * marker colour, and setImgName trims the picture name.
 */
package com.melrenia.android.myweatherplugin.domain;

import android.graphics.Color;

import com.esri.core.map.Graphic;
import com.melrenia.android.myweatherplugin.common.AppMothod;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class AlarmInfo implements Serializable {
	private int grade;
	private String eventType;
	private String area;// 范围
	private String pic;// 图片地址
	private String addr;// 地址
	/**
	 * The epoch unit of sendtime and validateTime is set by whoever calls the setters.
	 */
	private Long sendtime;// 派发时间

	private Long validateTime;// 有效时间
	private double lon;// 经纬度 左经右纬
	private double lat;

	private String smalPic;
	private String ch;// 通道编号
	private String ptime;// 信息时间
	private String unitName;//名称(气象台站)
	private String validTime;//有效时间
	/**
	 * pTime is filled by the constructors, while ptime above is reached only through getPtime and
	 * setPtime.
	 */
	private String pTime;//信息时间 
	private String unitCode;//气象台站站点编号
	private double unitLat;//纬度
	private double unitLong;//经度
	private String artId;
	private String chType;//预警类型
	private String imgName;
	private String smallImageName;
	private int markColor;//预警图标底色
	private String content;//预警信号内容
	
	/**
	 * Parsed from the "Status" property, which must be an integer string or the constructor
	 * throws.
	 */
	private int status;//预警图片状态
	
	/**
	 * The Graphic is only stored and returned here.
	 */
	private Graphic graphic;
	

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public Long getSendtime() {
		return sendtime;
	}

	public void setSendtime(Long sendtime) {
		this.sendtime = sendtime;
	}

	public Long getValidateTime() {
		return validateTime;
	}

	public void setValidateTime(Long validateTime) {
		this.validateTime = validateTime;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String getSmalPic() {
		return smalPic;
	}

	public void setSmalPic(String smalPic) {
		this.smalPic = smalPic;
	}

	public String getCh() {
		return ch;
	}

	public void setCh(String ch) {
		this.ch = ch;
	}

	public String getPtime() {
		return ptime;
	}

	public void setPtime(String ptime) {
		this.ptime = ptime;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}
	
	public AlarmInfo() {
	}
	// 按位置读取的子对象
	public AlarmInfo(SoapObject jsonObject,int index){
		// Reads fixed positions 0 to 10 of the index-th child. Positions 4, 5 and 8 must parse as
		// numbers, or NumberFormatException is thrown.
		SoapObject subObj = (SoapObject) jsonObject.getProperty(index);
		unitName = String.valueOf(subObj.getProperty(0));
		validTime = String.valueOf(subObj.getProperty(1));
		pTime = String.valueOf(subObj.getProperty(2));
		unitCode = String.valueOf(subObj.getProperty(3));
		unitLat = Double.valueOf(subObj.getProperty(4).toString());
		unitLong = Double.valueOf(subObj.getProperty(5).toString());
		artId = String.valueOf(subObj.getProperty(6));
		chType = String.valueOf(subObj.getProperty(7));
		// grade is assigned directly, so markColor keeps its default 0 unless setGrade is called
		// later.
		grade = Integer.valueOf(subObj.getProperty(8).toString());
		// Stored as given, whereas the named constructor passes the name through setImgName.
		imgName = String.valueOf(subObj.getProperty(9));
		validTime = String.valueOf(subObj.getProperty(10));
	}
	public AlarmInfo(final SoapObject jsonObject){
		unitName = AppMothod.getSoapObjectString(jsonObject, "UnitName");
		// Status, UnitLatitude, UnitLongitude and Grade must hold numeric text, or
		// NumberFormatException ends construction.
		status = Integer.valueOf(AppMothod.getSoapObjectString(jsonObject, "Status"));
		validTime = AppMothod.getSoapObjectString(jsonObject, "ValidTime");
		unitLat = Double.valueOf(AppMothod.getSoapObjectString(jsonObject, "UnitLatitude"));
		unitLong = Double.valueOf(AppMothod.getSoapObjectString(jsonObject, "UnitLongitude"));
		unitCode = AppMothod.getSoapObjectString(jsonObject, "UnitCode");
		artId =  AppMothod.getSoapObjectString(jsonObject, "ArtId");
		// Goes through setImgName, so the first character of "Pic" is dropped.
		setImgName( AppMothod.getSoapObjectString(jsonObject, "Pic"));
		smallImageName =  AppMothod.getSoapObjectString(jsonObject, "SmallPic");
		// Uses setGrade, so markColor is set from the grade at the same time.
		setGrade(Integer.valueOf(AppMothod.getSoapObjectString(jsonObject, "Grade")));
		
		chType = AppMothod.getSoapObjectString(jsonObject, "Ch");
		pTime = AppMothod.getSoapObjectString(jsonObject, "PTime");
		content =  AppMothod.getSoapObjectString(jsonObject, "Content");
	}

	public int getMarkColor() {
		return markColor;
	}

	public void setMarkColor(int markColor) {
		this.markColor = markColor;
	}

	public String getSmallImageName() {
		return smallImageName;
	}

	public void setSmallImageName(String smallImageName) {
		this.smallImageName = smallImageName;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getValidTime() {
		return validTime;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	public String getpTime() {
		return pTime;
	}

	public void setpTime(String pTime) {
		this.pTime = pTime;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public double getUnitLat() {
		return unitLat;
	}

	public void setUnitLat(double unitLat) {
		this.unitLat = unitLat;
	}

	public double getUnitLong() {
		return unitLong;
	}

	public void setUnitLong(double unitLong) {
		this.unitLong = unitLong;
	}

	public String getArtId() {
		return artId;
	}

	public void setArtId(String artId) {
		this.artId = artId;
	}

	public String getChType() {
		return chType;
	}

	public void setChType(String chType) {
		this.chType = chType;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
		// Maps grade 1 to red, 2 to orange (255,165,0), 3 to yellow and 4 to blue. Any other
		// value, such as 0 or 5, falls back to red.
		switch (grade) {
		case 1:
			markColor = Color.RED;
			break;
		case 2:
			markColor=Color.rgb(255, 165, 0);
			break;
		case 3:
			markColor=Color.YELLOW;
			break;
		case 4:
			markColor=Color.BLUE;
			break;
		default:
			markColor=Color.RED;
			break;
		}
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String pic) {
		// Drops the first character, so "/warn.png" becomes "warn.png". An empty string leaves the
		// earlier imgName unchanged.
		if (pic.length()>0) 
			imgName = pic.substring(1);
	}
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}


	public Graphic getGraphic() {
		return graphic;
	}

	public void setGraphic(Graphic graphic) {
		this.graphic = graphic;
	}
}
