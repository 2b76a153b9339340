/*
 * Holds one followed location record for a mobile number: alias, coordinates, address, remark,
 * push association type and number, signature, creation time and target name. It is filled either
 * through setters after the no-argument constructor or in one pass from a SOAP reply. It
 * implements Serializable, so the whole record can be serialized as one object.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.main.common.AppMothod;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

/**
 * @class 关注气象要素实体类
 */
public class FocusElements implements Serializable {

	// 当前Id
	private Long Id;
	// 手机号码
	private String MobileNum;
	// 目标别名
	private String AliasName;
	// 当前经度
	private int Longitude;
	// 当前纬度
	private int Latitude;
	// 当前地址
	private String Address;
	// 目标备注
	private String Remark;
	// 目标关联推送的方式
	private int AssociateSendType;
	// 目标关联推送的方式的Number
	private String AssociateSendNum;
	// 签名
	private String Signature;
	// 添加时间
	private String CreateTime;
	// 目标名称
	private String TargetName;

	/**
	 * Leaves every reference field null and every int field 0 until the setters fill them.
	 */
	public FocusElements() {

	}

	/**
	 * Reads each field by name through AppMothod.getSoapObjectString in a single pass with no
	 * catch, so any exception escapes and no object is built.
	 */
	public FocusElements(SoapObject result) {
		// Id, Longitude, Latitude and AssociateSendType go through Long.parseLong or
		// Integer.parseInt. Any text that is not a plain decimal integer, null included, throws
		// NumberFormatException.
		Id = Long.parseLong(AppMothod.getSoapObjectString(result, "Id"));
		MobileNum = AppMothod.getSoapObjectString(result, "MobileNum");
		AliasName = AppMothod.getSoapObjectString(result, "AliasName");
		// Longitude and Latitude are ints, so the reply must send whole numbers: "113" parses,
		// while "113.5" throws.
		Longitude = Integer.parseInt(AppMothod.getSoapObjectString(result, "Longitude"));
		Latitude = Integer.parseInt(AppMothod.getSoapObjectString(result, "Latitude"));
		Address = AppMothod.getSoapObjectString(result, "Address");
		Remark = AppMothod.getSoapObjectString(result, "Remark");
		AssociateSendType = Integer.parseInt(AppMothod.getSoapObjectString(result, "AssociateSendType"));
		AssociateSendNum = AppMothod.getSoapObjectString(result, "AssociateSendNum");
		Signature = AppMothod.getSoapObjectString(result, "Signature");
		CreateTime = AppMothod.getSoapObjectString(result, "CreateTime");
		TargetName = AppMothod.getSoapObjectString(result, "TargetName");
	}

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

	public String getMobileNum() {
		return MobileNum;
	}

	public void setMobileNum(String mobileNum) {
		MobileNum = mobileNum;
	}

	public String getAliasName() {
		return AliasName;
	}

	public void setAliasName(String aliasName) {
		AliasName = aliasName;
	}

	public int getLongitude() {
		return Longitude;
	}

	public void setLongitude(int longitude) {
		Longitude = longitude;
	}

	public int getLatitude() {
		return Latitude;
	}

	public void setLatitude(int latitude) {
		Latitude = latitude;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public int getAssociateSendType() {
		return AssociateSendType;
	}

	public void setAssociateSendType(int associateSendType) {
		AssociateSendType = associateSendType;
	}

	public String getAssociateSendNum() {
		return AssociateSendNum;
	}

	public void setAssociateSendNum(String associateSendNum) {
		AssociateSendNum = associateSendNum;
	}

	public String getSignature() {
		return Signature;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getTargetName() {
		return TargetName;
	}

	public void setTargetName(String targetName) {
		TargetName = targetName;
	}

}
