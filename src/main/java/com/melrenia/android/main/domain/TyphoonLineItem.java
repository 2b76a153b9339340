/*
 * Describes one typhoon track for display. Title, number, Chinese and English names and two
 * display flags for publisher and forecast area are read as strings from a SOAP object, while the
 * observed track points and the forecast points grouped by TyphoonKey are filled later through
 * setters. A checked state, true by default, is kept alongside them.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.main.common.AppMothod;

import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class TyphoonLineItem {
	private String title;
	private String no;
	private String nameCn;
	private String nameEn;
	private String showPublisher;
	private String showForecastArea;
	

	/**
	 * Observed track points, null until setTyphoonItems is called.
	 */
	private List<TyphoonItem> typhoonItems;
	/**
	 * Forecast points grouped by TyphoonKey, null until set; lookups rely on TyphoonKey equality,
	 * which holds only when date time, publisher and typhoon number are all set.
	 */
	private Map<TyphoonKey,List<TyphoonItem>> forcastTyphoonItems;

	
	/**
	 * Every field goes through AppMothod.getSoapObjectString, unlike the direct toString reads in
	 * TyphoonItem; only these six values come from the object.
	 */
	public TyphoonLineItem(SoapObject soapObject) {
		this.title = AppMothod.getSoapObjectString(soapObject, "Title");
		this.no = AppMothod.getSoapObjectString(soapObject, "No");		
		this.nameCn = AppMothod.getSoapObjectString(soapObject, "NameCn");
		this.nameEn = AppMothod.getSoapObjectString(soapObject, "NameEn");
		this.showForecastArea=AppMothod.getSoapObjectString(soapObject, "ShowForecastArea");
		this.showPublisher=AppMothod.getSoapObjectString(soapObject, "ShowPublisher");
	}

	public String getTitle() {
		return title;
	}	

	public void setTitle(String title) {
		this.title = title;
	}

	public List<TyphoonItem> getTyphoonItems() {
		return typhoonItems;
	}

	public void setTyphoonItems(List<TyphoonItem> typhoonItems) {
		this.typhoonItems = typhoonItems;
	}
	
	public Map<TyphoonKey,List<TyphoonItem>> getForcastTyphoonItems() {
		return forcastTyphoonItems;
	}
	
	public void setForcastTyphoonItems(
			Map<TyphoonKey, List<TyphoonItem>> forcastTyphoonItems) {
		this.forcastTyphoonItems = forcastTyphoonItems;
	}
	

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	/**
	 * Starts true, so a new track counts as checked until setChecked(false) is called.
	 */
	private boolean isChecked = true;

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getShowPublisher() {
		return showPublisher;
	}

	public void setShowPublisher(String showPublisher) {
		this.showPublisher = showPublisher;
	}

	public String getShowForecastArea() {
		return showForecastArea;
	}

	public void setShowForecastArea(String showForecastArea) {
		this.showForecastArea = showForecastArea;
	}

	
}
