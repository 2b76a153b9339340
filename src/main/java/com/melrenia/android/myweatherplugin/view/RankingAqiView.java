/*
 * Builds an air-quality ranking page that shows a web page with a progress bar over it. It chooses
 * the page address from the menu code and the hour stamp. It announces that address on the
 * EventBus as an "aqi" MessageEvent and then loads it into the WebView. The constructor has to run
 * initView before initData, because initData uses the WebView and the progress bar that initView
 * looks up. The caller takes the inflated tree from getView.
 */
package com.melrenia.android.myweatherplugin.view;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.MessageEvent;
import com.melrenia.android.myweatherplugin.domain.Ranking;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankingAqiView extends RankingParentView {

	private View view;
	private WebView webView;
	private ListView listView;
	private ProgressBar progressBar;
	private List<Ranking> rankings;
	private MenuGroup menu;
	private String hourDate;

	public RankingAqiView(LayoutInflater inflater, MenuGroup cMenu,
			String cHourDate) {
		// Inflated with no parent, so whoever calls getView has to attach it.
		view = inflater.inflate(R.layout.ranking_aqi_list, null);
		menu = cMenu;
		hourDate = cHourDate;
		initView();
		initData();
	}

	public View getView() {
		return view;
	}

	private void initView() {
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		// Shown at once and hidden only by the progress callback set in initData.
		progressBar.setVisibility(View.VISIBLE);
		listView = (ListView) view.findViewById(R.id.ranking_list);
		webView = (WebView) view.findViewById(R.id.webview);

		// The loaded page can keep form data, run JavaScript and be zoomed with the built-in
		// controls.
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

	}

	private void initData() {
		String url = null;
		if (menu.getCode().equals("AQI")) {
			// For AQI and PM, a 12-character stamp loses its last two characters, leaving 10,
			// before it becomes the file name. Stamps of any other length are used as given.
			if (hourDate.length() == 12) {
				hourDate = hourDate.substring(0, hourDate.length() - 2);
			}
			url = "http://www.rank-weather.example/rank/env_station_list.html?type=aqi&area=zj&filename="
					+ hourDate + ".json";
		} else if (menu.getCode().equals("PM")) {
			if (hourDate.length() == 12) {
				hourDate = hourDate.substring(0, hourDate.length() - 2);
			}
			url = "http://www.rank-weather.example/rank/env_station_list.html?type=pm25&area=zj&filename="
					+ hourDate + ".json";
		} else if (menu.getCode().equals("PM2.5M")) {
			// The PM2.5M and NK04 pages end with an empty file name, so hourDate plays no part in
			// them.
			url = "http://www.rank-weather.example/rank/env_station_list.html?type=pm25_min&area=zj&filename=";
		} else if (menu.getCode().equals("NK04")) {
			url = "http://www.rank-weather.example/rank/env_station_list.html?type=fylz&area=zj&filename=";
		}
		Log.e("url__pm", url);
		// Subscribers on the default EventBus receive the same address that the WebView then
		// loads.
		MessageEvent messageEvent = new MessageEvent();
		messageEvent.setType("aqi");
		messageEvent.setUrl(url);
		EventBus.getDefault().post(messageEvent);
		// loadUrl returns at once, so the bar hides when the page reports full progress.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView v, int newProgress) {
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				}
			}
		});
		webView.loadUrl(url);
	}

}
