/*
 * Groups a typhoon file result: a hasToday string plus two lists, FileItem entries and
 * TyphoonFileItem reports. All are filled through setters after the empty constructor.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.typhoon.domain.TyphoonFileItem;

import java.util.List;

/**
 * 台风文件
 */
public class TyphoonResport {
	/**
	 * All fields stay null until their setters are called.
	 */
	public TyphoonResport(){
		
	}
	 private String hasToday;
	 private List<FileItem> fileItems;
	 private List<TyphoonFileItem> reports;
	 
	public String getHasToday() {
		return hasToday;
	}
	public void setHasToday(String hasToday) {
		this.hasToday = hasToday;
	}
	public List<FileItem> getFileItems() {
		return fileItems;
	}
	/**
	 * The list reference is stored as passed, so later changes the caller makes to it show through
	 * getFileItems.
	 */
	public void setFileItems(List<FileItem> fileItems) {
		this.fileItems = fileItems;
	}
	/**
	 * 台风报告单，每份带标题和文件名
	 */
	public List<TyphoonFileItem> getReports() {
		return reports;
	}
	/**
	 * A null argument is accepted and then returned by getReports.
	 */
	public void setReports(List<TyphoonFileItem> reports) {
		this.reports = reports;
	}
	
}
