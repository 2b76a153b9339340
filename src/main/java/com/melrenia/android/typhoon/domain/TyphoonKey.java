/*
 * Key that identifies a typhoon record by date-time, publisher and, optionally, typhoon number,
 * for use in hashed maps. equals matches only when both keys have all three fields non-null and
 * equal. hashCode adds the three field hashes and counts a null typhoonNum as 0.
 */
package com.melrenia.android.typhoon.domain;

/**
 * 台风key
 * 
 * 
 */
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
		setTyphoonNum(typhoonNum);
		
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
	 * True only when all three fields are non-null, which lets equals call equals on each field
	 * without a null check.
	 */
	public boolean IsNotNull(){
		
		if(publisher!=null && dateTime !=null && typhoonNum!=null){
			return true;
		}
		return false;
	}
	
	@Override
	public boolean equals(Object o) {
		// The cast runs before any check, so a non-TyphoonKey argument throws ClassCastException,
		// while null passes the cast and returns false.
		TyphoonKey key= (TyphoonKey)o;
		
		if(key!=null&&key.IsNotNull() && this.IsNotNull()){
			if(this.getDateTime().equals(key.getDateTime())
					&&this.getPublisher().equals(key.getPublisher())
					&&key.getTyphoonNum().equals(this.typhoonNum)
					){
				return true;
			}
		}
		return false;
	}

	
	@Override
	public int hashCode() {
		// dateTime and publisher must be non-null here or this throws NullPointerException.
		return dateTime.hashCode()+publisher.hashCode()+(typhoonNum == null ? 0 : typhoonNum.hashCode());
	}
	
	@Override
	public String toString() {
		// typhoonNum is left out of this text.
		return "dateTime:"+dateTime+",publisher:"+publisher;
	}

	public String getTyphoonNum() {
		return typhoonNum;
	}

	public void setTyphoonNum(String typhoonNum) {
		this.typhoonNum = typhoonNum;
	}
	
	
	
}
