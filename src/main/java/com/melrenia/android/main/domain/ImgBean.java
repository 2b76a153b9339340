package com.melrenia.android.main.domain;

/**
 * 图片
 * <p>
 * A titled image; imgPath is the image's path on the image server.
 */
public class ImgBean {
	private String title;
	private String imgPath;

	public ImgBean() {
	}

	public ImgBean(String title, String imgPath) {
		this.title = title;
		this.imgPath = imgPath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

}
