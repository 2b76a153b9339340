package com.melrenia.android.typhoon.domain;

import com.melrenia.android.main.common.AppMothod;

import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * 台风路径信息
 * 
 */
public class TyphoonLineItem {

	/**
	 * ForecastPaths, LivePaths and typhoonItems are kept apart; each setter stores the list it is
	 * given, not a copy.
	 */
	private List<TyphoonItem> ForecastPaths;

	private List<TyphoonItem> LivePaths;

	private List<TyphoonItem> typhoonItems;

	/**
	 * Forecast points grouped by TyphoonKey. Lookups match only when the key has dateTime,
	 * publisher and typhoonNum all set, since equals needs all three.
	 */
	private Map<TyphoonKey, List<TyphoonItem>> forcastTyphoonItems;

	private String No;
	private String NameCn;
	private String NameEn;
	private String ShowPublisher;
	private String ShowForecastArea;
	private String Title;

	/**
	 * Starts true, so a newly built item counts as checked until setChecked(false).
	 */
	private boolean isChecked = true;

	public TyphoonLineItem() {
	}

	public TyphoonLineItem(String title){
		this.Title=title;
	}
	
	/**
	 * Reads only the six header strings. The path lists and the forecast map stay null here.
	 */
	public TyphoonLineItem(SoapObject obj) {
		
		Title=AppMothod.getSoapObjectString(obj, "Title");
		No=AppMothod.getSoapObjectString(obj, "No");
		NameCn=AppMothod.getSoapObjectString(obj, "NameCn");
		NameEn=AppMothod.getSoapObjectString(obj, "NameEn");
		ShowForecastArea=AppMothod.getSoapObjectString(obj, "ShowForecastArea");
		ShowPublisher=AppMothod.getSoapObjectString(obj, "ShowPublisher");
	}

	public List<TyphoonItem> getForecastPaths() {
		return ForecastPaths;
	}

	public void setForecastPaths(List<TyphoonItem> forecastPaths) {
		ForecastPaths = forecastPaths;
	}

	public List<TyphoonItem> getLivePaths() {
		return LivePaths;
	}

	public void setLivePaths(List<TyphoonItem> livePaths) {
		LivePaths = livePaths;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	/**
	 * @return the typhoonItems
	 */
	public List<TyphoonItem> getTyphoonItems() {
		return typhoonItems;
	}

	/**
	 * @param typhoonItems
	 *            the typhoonItems to set
	 */
	public void setTyphoonItems(List<TyphoonItem> typhoonItems) {
		this.typhoonItems = typhoonItems;
	}

	/**
	 * @return the forcastTyphoonItems
	 */
	public Map<TyphoonKey, List<TyphoonItem>> getForcastTyphoonItems() {
		return forcastTyphoonItems;
	}

	/**
	 * @param forcastTyphoonItems
	 *            the forcastTyphoonItems to set
	 */
	public void setForcastTyphoonItems(
			Map<TyphoonKey, List<TyphoonItem>> forcastTyphoonItems) {
		this.forcastTyphoonItems = forcastTyphoonItems;
	}

	/**
	 * @return the no
	 */
	public String getNo() {
		return No;
	}

	/**
	 * @param no the no to set
	 */
	public void setNo(String no) {
		No = no;
	}

	/**
	 * @return the nameCn
	 */
	public String getNameCn() {
		return NameCn;
	}

	/**
	 * @param nameCn the nameCn to set
	 */
	public void setNameCn(String nameCn) {
		NameCn = nameCn;
	}

	/**
	 * @return the nameEn
	 */
	public String getNameEn() {
		return NameEn;
	}

	/**
	 * @param nameEn the nameEn to set
	 */
	public void setNameEn(String nameEn) {
		NameEn = nameEn;
	}

	/**
	 * @return the showPublisher
	 */
	public String getShowPublisher() {
		return ShowPublisher;
	}

	/**
	 * @param showPublisher the showPublisher to set
	 */
	public void setShowPublisher(String showPublisher) {
		ShowPublisher = showPublisher;
	}

	/**
	 * @return the showForecastArea
	 */
	public String getShowForecastArea() {
		return ShowForecastArea;
	}

	/**
	 * @param showForecastArea the showForecastArea to set
	 */
	public void setShowForecastArea(String showForecastArea) {
		ShowForecastArea = showForecastArea;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

}
