/*
 * Holds one weather alarm read from a SOAP response, through either a positional layout or a
 * layout with named properties. The grade setter also derives the marker colour, so every path
 * that sets the grade keeps the two in step. The image name setter drops its first character. Both
 * constructors parse numbers directly, so malformed numeric text throws NumberFormatException out
 * of the constructor.
 */
package com.melrenia.android.typhoon.domain;

import android.graphics.Color;

import com.melrenia.android.main.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

public class AlarmInfo {
	//名称
	private String unitName;
	//类型
	private String chType;
	//内容
	private String content;
	//ID
	private String artId;
	private String unitCode;
	//有效时间
	private String validTime;
	//发布时间
	private String pTime;
	//颜色
	private int markColor;
	//图片名称
	private String imgName;
	
	/**
	 * Only the named-property constructor fills this; the positional one leaves it 0.
	 */
	private int status;
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	private String smallImageName;
	//纬度
	private double unitLat;
	//经度
	private double unitLong;
	private int grade;
	/**
	 * There is no setter: the value only changes through setGrade, and stays 0 if setGrade was
	 * never called.
	 */
	public int getMarkColor() {
		return markColor;
	}

	public String getSmallImageName() {
		return smallImageName;
	}

	public void setSmallImageName(String smallImageName) {
		this.smallImageName = smallImageName;
	}

	public AlarmInfo(){
		
	}
	
	/**
	 * Reads property number index of soap and expects its children in a fixed order: 0 name, 1
	 * valid time, 2 publish time, 3 code, 4 latitude, 5 longitude, 6 article id, 7 type, 8 grade,
	 * 9 image, 10 end time. Content and status are left unset.
	 */
	public AlarmInfo(SoapObject soap,int index){
		SoapObject parentObject = (SoapObject) soap.getProperty(index);

		this.unitName = String.valueOf(parentObject.getProperty(0)); // 标题
		this.validTime = String.valueOf(parentObject.getProperty(1)); // 有效时间
		this.pTime = String.valueOf(parentObject.getProperty(2)); // 发布时间
		this.unitCode = String.valueOf(parentObject.getProperty(3)); // 编号
		this.unitLat = Double.valueOf((parentObject.getProperty(4))
				.toString()); // 纬度
		this.unitLong = Double.valueOf((parentObject.getProperty(5))
				.toString()); // 经度
		this.artId = String.valueOf(parentObject.getProperty(6)); // 文章id
		this.chType = String.valueOf(parentObject.getProperty(7)); // 类型
		this.setGrade(Integer.valueOf((parentObject.getProperty(8))
				.toString())); // 等级
		// Assigned directly, so unlike the named constructor this keeps the first character.
		this.imgName = String.valueOf(parentObject.getProperty(9));
		// Index 10 overwrites the value read from index 1, so validTime ends up holding the end
		// time.
		this.validTime = String.valueOf(parentObject.getProperty(10)); // 截止时间
	}
	
	/**
	 * Looks up each field by property name through AppMothod.getSoapObjectString; Status, Grade,
	 * UnitLatitude and UnitLongitude must hold numeric text.
	 */
	public AlarmInfo(SoapObject info){
		this.unitName = AppMothod.getSoapObjectString(info, "UnitName");
		this.status = Integer.valueOf(AppMothod.getSoapObjectString(info, "Status"));
		this.validTime = AppMothod.getSoapObjectString(info, "ValidTime");
		this.unitLat = Double.valueOf(AppMothod.getSoapObjectString(info, "UnitLatitude"));
		this.unitLong = Double.valueOf(AppMothod.getSoapObjectString(info, "UnitLongitude"));
		this.unitCode = AppMothod.getSoapObjectString(info, "UnitCode");
		this.artId = AppMothod.getSoapObjectString(info, "ArtId");
		// Goes through the setter, so "/warn.png" is stored as "warn.png".
		this.setImgName(AppMothod.getSoapObjectString(info, "Pic"));
		this.smallImageName = AppMothod.getSoapObjectString(info, "SmallPic");
		this.setGrade(Integer.valueOf(AppMothod.getSoapObjectString(info, "Grade")));
		this.chType = AppMothod.getSoapObjectString(info, "Ch");

		this.pTime = AppMothod.getSoapObjectString(info, "PTime");
		this.content = AppMothod.getSoapObjectString(info, "Content");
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
		// Maps grade 1 to red, 2 to orange (255, 165, 0), 3 to yellow and 4 to blue; any other
		// grade, including 0, falls back to red.
		switch(grade){
		case 1:
			markColor = Color.RED;
			break;
		case 2:
			markColor = Color.rgb(255, 165, 0);
			break;
		case 3:
			markColor = Color.YELLOW;
			break;
		case 4:
			markColor = Color.BLUE;
			break;
		default:
			markColor = Color.RED;
			break;
		}
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		// An empty name leaves the previous value untouched; a null name throws
		// NullPointerException.
		if(imgName.length()>0){
			this.imgName = imgName.substring(1);
		}
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
