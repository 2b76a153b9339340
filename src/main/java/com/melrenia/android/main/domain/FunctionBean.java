package com.melrenia.android.main.domain;

/**
 * 功能项
 * <p>
 * One cell of the function list: its title and its image resource.
 */
public class FunctionBean {
	private String title;
	private int imgRes;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getImgRes() {
		return imgRes;
	}

	public void setImgRes(int imgRes) {
		this.imgRes = imgRes;
	}

}
