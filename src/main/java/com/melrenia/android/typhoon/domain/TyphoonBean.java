/*
 * Carries a typhoon's number, Chinese name and English name as plain strings. They are set either
 * through the three-argument constructor or through setters after the no-argument one, which
 * leaves all three null.
 */
package com.melrenia.android.typhoon.domain;

/**
 * 台风概要：编号、中文名、英文名
 */
public class TyphoonBean {
	private String No;
	private String NameCn;
	private String NameEn;

	public TyphoonBean() {

	}

	public TyphoonBean(String no, String nameCn, String nameEn) {
		this.No = no;
		this.NameCn = nameCn;
		this.NameEn = nameEn;
	}

	public String getNo() {
		return No;
	}

	public void setNo(String no) {
		No = no;
	}

	public String getNameCn() {
		return NameCn;
	}

	public void setNameCn(String nameCn) {
		NameCn = nameCn;
	}

	public String getNameEn() {
		return NameEn;
	}

	public void setNameEn(String nameEn) {
		NameEn = nameEn;
	}
}
