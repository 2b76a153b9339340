/*
 * Base class for the ranking views: it holds the one OnSelectStationListener that subclasses call
 * when a station, city or group is picked, or when ranking data arrives.
 */
package com.melrenia.android.myweatherplugin.view;

import com.melrenia.android.myweatherplugin.domain.Ranking;

import java.util.List;

public class RankingParentView {
	/**
	 * May be null. Every call site in the subclasses checks it before calling.
	 */
	protected OnSelectStationListener onSelectStationListener;

	public interface OnSelectStationListener {
		// 点击子级区域（city or country）
		public void onSelectCity(Ranking ranking, int cityLevel);

		// 站点点击
		public void onSelect(String name, Ranking ranking);

		// 分组点击
		public void onSelect(String name);

		// 县级排行数据
		public void onCountyStations(List<Ranking> list);

		// 站点数据
		public void onStations(List<Ranking> list);

		//显示前一时次的降水数据
		public void onPreFileItem(); 
	}

	public OnSelectStationListener getOnSelectStationListener() {
		return onSelectStationListener;
	}

	public void setOnSelectStationListener(
			OnSelectStationListener onSelectStationListener) {
		this.onSelectStationListener = onSelectStationListener;
	}

}
