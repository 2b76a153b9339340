package com.melrenia.android.myweatherplugin.domain;

/**
 * Counts per category. The setters are independent, so nothing here keeps all equal to qx + other.
 */
public class Count {
	int all=0;//各类总数
	int qx=0;//气象要素
	int other=0;//电力要素
	/**
	 * @return the qx
	 */
	public int getQx() {
		return qx;
	}
	/**
	 * @param qx the qx to set
	 */
	public void setQx(int qx) {
		this.qx = qx;
	}
	/**
	 * @return the other
	 */
	public int getOther() {
		return other;
	}
	/**
	 * @param other the other to set
	 */
	public void setOther(int other) {
		this.other = other;
	}
	/**
	 * @return the all
	 */
	public int getAll() {
		return all;
	}
	/**
	 * @param all the all to set
	 */
	public void setAll(int all) {
		this.all = all;
	}
}
