/*
 * Static helpers that request weather data from CurrentInfoService and ForcastService and render
 * what their listeners return. Current values arrive as a map and are joined into one text view.
 * Six-hour and seven-day forecast lists are turned into ForcastTableView tables and placed in a
 * given layout. Views are written only inside the listener callbacks, and the class keeps no state
 * of its own.
 */
package com.melrenia.android.myweatherplugin.view.msginfo;

import android.location.Location;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrenia.android.myweatherplugin.domain.ForcastTableData;
import com.melrenia.android.myweatherplugin.domain.MepointValue;
import com.melrenia.android.myweatherplugin.service.CurrentInfoService;
import com.melrenia.android.myweatherplugin.service.ForcastService;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 未来天气
 * 
 *
 */
public class FutureWtView {

	/**
	 * 初始化数据
	 * 
	 * @param locType
	 * @param stationCode
	 * @param stationTitle
	 * @param location
	 * @param showView
	 */
	public static void initData(String locType, String stationCode,
			String stationTitle, Location location, final TextView showView) {
		// The listener hands the returned map straight to showView, so the display follows the
		// same null and empty rules.
		CurrentInfoService.getMsgInfo(locType, stationCode, stationTitle,
				location, new CurrentInfoService.MsgInfoListener() {
					@Override
					public void showMsgInfo(Map<String, MepointValue> mepList,
							String title) {
						showView(showView, mepList);
					}
				});
	}

	public static void showView(final TextView showView,
			Map<String, MepointValue> mepList) {
		// If the map is null, an existing view is cleared, not left with stale text; if the view
		// is null, nothing happens.
		if (showView == null || mepList == null) {
			if (showView != null) {
				showView.setText("");
			}
			return;
		}
		// Each entry becomes its title followed directly by its value, separated by newlines and
		// with no trailing one. Two entries give "TitleAValueA\nTitleBValueB", in the map's
		// iteration order.
		StringBuffer strBuff = new StringBuffer();
		Set mKeySet = mepList.keySet();
		for (Iterator ite = mKeySet.iterator(); ite.hasNext();) {
			String mKey = (String) ite.next();
			strBuff.append(mepList.get(mKey).getTitle()
					+ mepList.get(mKey).getValue());
			if (ite.hasNext()) {
				strBuff.append("\n");
			}
		}
		showView.setText(strBuff.toString());
	}

	public static void showHourDetailLayout(
			final LinearLayout hourlyDetailLayout, Location location,
			String cityCode, String stationCode, boolean isByNet) {
		// 逐小时预报
		ForcastService.getFuture6H(location, stationCode, cityCode, isByNet,
				new ForcastService.ForcastServiceListener() {

					@Override
					public void onSuccessData(List<ForcastTableData> data,
							String stationCode, String cityCode,
							boolean isByNet) {
						// A new table is built on each success, and the old children are removed
						// first, so a repeated callback replaces the table rather than stacking a
						// second one.
						ForcastTableView dView = new ForcastTableView(
								hourlyDetailLayout);
						hourlyDetailLayout.removeAllViews();
						// The station code from the callback is passed as the show type of
						// showForcastTable.
						hourlyDetailLayout.addView(dView.showForcastTable(data,
								stationCode));
					}
				});
	}

	public static void showDetailLayout(final LinearLayout detailLayout,
			Location location, String cityCode, boolean isByNet) {
		// 预报Detail
		ForcastService.getFuture7D(location, "", cityCode, isByNet,
				new ForcastService.ForcastServiceListener() {

					@Override
					public void onSuccessData(List<ForcastTableData> data,
							String stationCode, String cityCode,
							boolean isByNet) {
						ForcastTableView dView = new ForcastTableView(
								detailLayout);
						detailLayout.removeAllViews();
						detailLayout.addView(dView.showForcastTable(data,
								stationCode));
					}
				});
	}

}
