package com.melrenia.android.main.domain;

import java.util.List;

/**
 * 台风文件
 */
public class TyphoonResport {
	/**
	 * Both fields stay null until their setters are called.
	 */
	public TyphoonResport(){
		
	}
	 private String hasToday;
	 private List<FileItem> fileItems;
	 
	public String getHasToday() {
		return hasToday;
	}
	public void setHasToday(String hasToday) {
		this.hasToday = hasToday;
	}
	public List<FileItem> getFileItems() {
		return fileItems;
	}
	public void setFileItems(List<FileItem> fileItems) {
		this.fileItems = fileItems;
	}
	
}
