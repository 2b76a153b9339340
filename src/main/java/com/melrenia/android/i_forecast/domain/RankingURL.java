/*
 * Plain holder for one ranking page link: a title, a picture address and a page address, all
 * Strings that stay null until set.
 */
package com.melrenia.android.i_forecast.domain;

/**
 * 排名页地址：标题、图片地址、页面地址
 */
public class RankingURL {
	private String title;
	private String picUrl;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
