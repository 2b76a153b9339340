/*
 * Describes one bottom-menu entry as a row persisted through ORMLite, each field mapped to a
 * column by its DatabaseField annotation. id is the row key, ordernum gives the display order, and
 * isWebPage together with webpageUrl decides whether the entry opens a page.
 */
package com.melrenia.android.main.domain;

import com.j256.ormlite.field.DatabaseField;

/**
 * 底部菜单
 * */
public class BottomMenu {
	/**
	 * id = true makes this a key supplied by the caller, not generated, so it must be set before
	 * the row is created.
	 */
	@DatabaseField(id = true)
	private Long id;
	/**
	 * Primitive int, so an order number that is never set persists as 0.
	 */
	@DatabaseField
	private int ordernum;
	@DatabaseField
	private String normalImg;
	@DatabaseField
	private String selectImg;
	@DatabaseField
	private String code;
	@DatabaseField
	private String name;
	@DatabaseField
	private String notice;
	@DatabaseField
	private String params;
	@DatabaseField
	private String normalImgUrl;
	/**
	 * Stored as a String rather than a boolean, so an unset value is null, not false.
	 */
	@DatabaseField
	private String isWebPage;
	@DatabaseField
	private String webpageUrl;
	
	/**
	 * 主键
	 * */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * 排序号
	 * */
	public int getOrdernum() {
		return ordernum;
	}
	public void setOrdernum(int ordernum) {
		this.ordernum = ordernum;
	}
	/**
	 * 默认图片
	 * */
	public String getNormalImg() {
		return normalImg;
	}
	public void setNormalImg(String normalImg) {
		this.normalImg = normalImg;
	}
	/**
	 * 选中图片
	 * */
	public String getSelectImg() {
		return selectImg;
	}
	public void setSelectImg(String selectImg) {
		this.selectImg = selectImg;
	}
	/**
	 * 菜单代码
	 * */
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * 菜单名称
	 * */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 全局变量
	 * */
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	/**
	 * 参数
	 * */
	public String getParams() {
		return params;
	}
	public void setParams(String params) {
		this.params = params;
	}
	/**
	 * 默认图片地址
	 * */
	public String getNormalImgUrl() {
		return normalImgUrl;
	}
	public void setNormalImgUrl(String normalImgUrl) {
		this.normalImgUrl = normalImgUrl;
	}
	/**
	 * 是否网页，"true" 时打开 webpageUrl
	 * */
	public String getIsWebPage() {
		return isWebPage;
	}
	public void setIsWebPage(String isWebPage) {
		this.isWebPage = isWebPage;
	}
	/**
	 * 网页地址
	 * */
	public String getWebpageUr1() {
		return webpageUrl;
	}
	public String getWebpageUrl() {
		return webpageUrl;
	}
	public void setWebpageUrl(String webpageUrl) {
		this.webpageUrl = webpageUrl;
	}
	
	
}
