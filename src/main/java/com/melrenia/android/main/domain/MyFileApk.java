/*
 * Plain holder for one APK file on the device: its path, plus the icon, package name and version
 * read from it. Each setter stores its value as given, and no field is derived from another.
 */
package com.melrenia.android.main.domain;

import android.graphics.drawable.Drawable;

/**
 * 本地安装包
 * <p>
 * An APK file found on the device, with the icon, package and version read from it.
 */
public class MyFileApk {
	private Drawable apk_icon;
	private String packageName;
	private String filePath;
	private String versionName;
	/**
	 * Integer version code, apart from the display text in versionName; it is 0 until set.
	 */
	private int versionCode;

	public Drawable getApk_icon() {
		return apk_icon;
	}

	public void setApk_icon(Drawable apk_icon) {
		this.apk_icon = apk_icon;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

}
