/*
 * Holds one report file's title and file name. The SoapObject constructor fills them from the
 * response properties "Title" and "FileName" via AppMothod.getSoapObjectString, while the empty
 * constructor leaves both null for the setters.
 */
package com.melrenia.android.typhoon.domain;

import com.melrenia.android.main.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

/**
 * 台风报告单文件：标题和文件名
 */
public class TyphoonFileItem {
	private String title;
	private String fileName;

	public TyphoonFileItem() {

	}

	public TyphoonFileItem(SoapObject so) {
		title = AppMothod.getSoapObjectString(so, "Title");
		fileName = AppMothod.getSoapObjectString(so, "FileName");
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
