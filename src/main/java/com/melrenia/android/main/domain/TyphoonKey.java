/*
 * Identifies a forecast group by date time, publisher and typhoon number, and supplies the
 * equality and hashing needed to use it as a map key, as in the forecast map of TyphoonLineItem.
 */
package com.melrenia.android.main.domain;

public class TyphoonKey {
	private String dateTime;
	private String publisher;
	private String typhoonNum;
	public TyphoonKey(String dateTime,String publisher){
		this.dateTime=dateTime;
		this.publisher=publisher;
	}
	
	public TyphoonKey(String dateTime,String publisher,String typhoonNum){
		this(dateTime, publisher);
		this.setTyphoonNum(typhoonNum);
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getPublisher() {
		return publisher;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	/**
	 * True only when all three fields are set.
	 */
	public boolean IsNotNull(){
		if(this.publisher!=null&&this.dateTime!=null&&this.typhoonNum!=null){
			return true;
		}
		return false;
	}
	
	/**
	 * Equal only when both keys have all three fields set and dateTime, publisher and typhoonNum
	 * each match.
	 */
	public boolean equals(Object o) {
		TyphoonKey n = ((TyphoonKey) o);
		if (n != null && n.IsNotNull() && this.IsNotNull()
				&& getDateTime().equals(n.getDateTime())
				&& getPublisher().equals(n.getPublisher())
				&& n.getTyphoonNum().equals(typhoonNum)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Adds the hashes of dateTime and publisher to typhoonNum's hash, or 0 when it is null;
	 * dateTime and publisher must be non-null or this throws.
	 */
	public int hashCode() {
		int c = getDateTime().hashCode() + getPublisher().hashCode()+(getTyphoonNum() == null ? 0 : getTyphoonNum().hashCode());
		return c;
	}
	
	/**
	 * Leaves out typhoonNum.
	 */
	public String toString() {
		return "dateTime:" + getDateTime() + ",publisher:" + getPublisher();
	}
	public String getTyphoonNum() {
		return typhoonNum;
	}
	public void setTyphoonNum(String typhoonNum) {
		this.typhoonNum = typhoonNum;
	}
	
	
}
