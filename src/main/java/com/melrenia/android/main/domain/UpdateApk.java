/*
 * Describes an app update package that fastjson builds from JSON: download URL, forced-update
 * flag, version string and description text.
 */
package com.melrenia.android.main.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 终端更新包信息
 * 
 */
public class UpdateApk {

	/**
	 * fastjson fills apkUrl from the JSON key "url", not from the field name.
	 */
	@JSONField(name = "url")
	private String apkUrl;
	/**
	 * Only the key spelled "isForceUdate" fills this field, so a key spelled otherwise leaves it
	 * at 0.
	 */
	@JSONField(name = "isForceUdate")
	private int isForceUpdate;// 是否强制更新
	private String version;

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public int getIsForceUpdate() {
		return isForceUpdate;
	}

	public void setIsForceUpdate(int isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	private String des;

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	/**
	 * The no-argument constructor lets fastjson create the object before it sets the fields.
	 */
	public UpdateApk() {
	}

}
