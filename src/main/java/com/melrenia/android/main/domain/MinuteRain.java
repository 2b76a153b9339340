package com.melrenia.android.main.domain;

import java.util.List;

/**
 * 分钟级降水预报
 * <p>
 * tip, tip2 and tip3 are the texts for the three time spans, type tells which span the
 * forecast covers ("1", "2" or "3"), visiable whether the rain card is shown, and plotItems
 * the points of the rain curve starting at forecastTime.
 */
public class MinuteRain {
	private String tip;
	private String tip2;
	private String tip3;
	private String type;
	private Boolean visiable;
	private String forecastTime;
	private List<PlotItem> plotItems;

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getTip2() {
		return tip2;
	}

	public void setTip2(String tip2) {
		this.tip2 = tip2;
	}

	public String getTip3() {
		return tip3;
	}

	public void setTip3(String tip3) {
		this.tip3 = tip3;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * False while no value has been set.
	 */
	public boolean isVisiable() {
		return visiable != null && visiable;
	}

	public void setVisiable(Boolean visiable) {
		this.visiable = visiable;
	}

	public String getForecastTime() {
		return forecastTime;
	}

	public void setForecastTime(String forecastTime) {
		this.forecastTime = forecastTime;
	}

	public List<PlotItem> getPlotItems() {
		return plotItems;
	}

	public void setPlotItems(List<PlotItem> plotItems) {
		this.plotItems = plotItems;
	}

}
