/*
 * Captures an error report together with a snapshot of the device it happened on, all taken once
 * in the constructor from the Build constants, the display metrics and the telephony service. The
 * JSONField annotations set the keys fastjson writes for each field, and the setters let any value
 * be replaced after construction.
 */
package com.melrenia.android.main.domain;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AppError implements Serializable{
	@JSONField(name = "MobileModel")
	private String model;
	@JSONField(name = "Version")
	private String version;
	@JSONField(name = "MobileType")
	private String phoneType;
	@JSONField(name = "CPU")
	private String cpu;
	@JSONField(name = "Brand")
	private String brand;
	@JSONField(name = "FingerPrint")
	private String fingerprint;
	@JSONField(name = "ExceptionDetail1")
	private String errMsg;
	@JSONField(name = "IMEI")
	private String imei;
	@JSONField(name="ServiceProvider")
	private String operator;
	/**
	 * error must not be null, since replaceAll is called on it, and a null Context also fails here
	 * before any field is set.
	 */
	public AppError(Context context,String error) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		this.model=android.os.Build.MODEL;
		this.version=Build.VERSION.RELEASE;
		// Stores the screen size as text; for example 1080 by 1920 pixels gives "1080 X 1920".
		this.phoneType=metrics.widthPixels+" X "+metrics.heightPixels;
		this.cpu=Build.CPU_ABI;
		this.brand=Build.BRAND;
		this.fingerprint=Build.FINGERPRINT;
		// Removes every literal "<br>" so the message is plain text; other markup is left as it
		// is.
		this.errMsg=error.replaceAll("<br>", "");
		TelephonyManager telephonyManager=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Reading the device ID needs the READ_PHONE_STATE permission; without it the platform
		// throws SecurityException and the whole constructor fails.
		this.imei=telephonyManager.getDeviceId();
		this.operator=telephonyManager.getNetworkOperatorName();
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getPhoneType() {
		return phoneType;
	}
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}
	public String getCpu() {
		return cpu;
	}
	public void setCpu(String cpu) {
		this.cpu = cpu;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getFingerprint() {
		return fingerprint;
	}
	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	
	
}
