/*
 * Plain holder for one ranking entry's title, data address and picture address; the fields are
 * null until set, and nothing here checks whether url is relative or absolute.
 */
package com.melrenia.android.myweatherplugin.domain;

/**
 * 排行榜的数据地址：标题、数据相对地址和图片地址。
 */
public class RankingURL {
	private String title;
	private String url;
	private String picUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
