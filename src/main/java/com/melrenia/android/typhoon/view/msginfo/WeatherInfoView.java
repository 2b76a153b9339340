/*
 * Builds a weather summary panel from a map of typed values. Each value is routed to a text view
 * by its type code and shown as its title followed by the value in white. An optional click
 * listener is attached to the value views, and an address line can be shown and stored. Widget
 * fields are rebound on each initWeatherItem call, so setLocation acts on the panel inflated last.
 */
package com.melrenia.android.typhoon.view.msginfo;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.typhoon.domain.MepointValue;

import java.util.Map;

public class WeatherInfoView {
	protected View view;
	protected Context context;
	protected TextView weatherTv;
	protected TextView retTv;
	protected TextView windTv;
	protected TextView tempTv;
	protected TextView visTv;
	protected TextView aqiTv;
	private TextView locationAddressTv;
	private OnClickListener onClickListener;

	/**
	 * A null view leaves context null, which makes initWeatherItem return null.
	 */
	public WeatherInfoView(View view) {
		this.view = view;
		if (view != null) {
			context = view.getContext();
		}

	}

	/**
	 * Inflates a new panel on each call. Each view keeps the layout's default visibility until a
	 * value of its type arrives.
	 */
	public View initWeatherItem(Map<String, MepointValue> map) {
		if (context == null)
			return null;
		LayoutInflater inflater = LayoutInflater.from(context);
		int index = 0;
		View view = inflater.inflate(R.layout.msg_weather_info_item, null);
		tempTv = (TextView) view.findViewById(R.id.temp_id);
		locationAddressTv = (TextView) view
				.findViewById(R.id.location_address_tv);
		weatherTv = (TextView) view.findViewById(R.id.rain_id);
		retTv = (TextView) view.findViewById(R.id.humidity_id);
		windTv = (TextView) view.findViewById(R.id.wind_id);
		aqiTv = (TextView) view.findViewById(R.id.aqi_id);
		visTv = (TextView) view.findViewById(R.id.vis_id);
		// Copies the listener held at this moment, so setOnClickListener must be called before
		// this method for the listener to reach the new views.
		initClickListener();
		if (map != null) {
			for (String key : map.keySet()) {
				MepointValue value = map.get(key);
				if(value.getType()==null){
					continue;
				}
				if (value.getType().equals("WT")) {
					// Only the first WT entry met in iteration is shown; later ones just advance
					// the counter.
					if (index == 0) {
						weatherTv.setText(Html.fromHtml(value.getTitle()
								+ ":<font color='#FFFFFF'>" + value.getValue()
								+ "</font>"));
						weatherTv.setVisibility(View.VISIBLE);
					}
					index++;
					continue;
				}
				if (value.getType().equals("T")) {
					tempTv.setText(Html.fromHtml(value.getTitle()
							+ ":<font color='#FFFFFF'>" + value.getValue()
							+ "</font>"));
					tempTv.setVisibility(View.VISIBLE);
					continue;
				}
				if (value.getType().equals("VIS")) {
					visTv.setText(Html.fromHtml(value.getTitle()
							+ ":<font color='#FFFFFF'>" + value.getValue()
							+ "</font>"));
					visTv.setVisibility(View.VISIBLE);
					continue;
				}
				if (value.getType().equals("WIND")) {
					windTv.setText(Html.fromHtml(value.getTitle()
							+ ":<font color='#FFFFFF'>" + value.getValue()
							+ "</font>"));
					windTv.setVisibility(View.VISIBLE);
					continue;
				}
				// RH and AQI match anywhere in the type, while the earlier codes must match
				// exactly.
				if (value.getType().contains("RH")) {
					retTv.setText(Html.fromHtml(value.getTitle()
							+ ":<font color='#FFFFFF'>" + value.getValue()
							+ "</font>"));
					retTv.setVisibility(View.VISIBLE);
					continue;
				}
				if (value.getType().contains("AQI")) {
					aqiTv.setText(Html.fromHtml(value.getTitle()
							+ ":<font color='#FFFFFF'>" + value.getValue()
							+ "</font>"));
					aqiTv.setVisibility(View.VISIBLE);
					continue;
				}
			}
		}
		return view;
	}

	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	private void initClickListener() {
		tempTv.setOnClickListener(onClickListener);
		weatherTv.setOnClickListener(onClickListener);
		retTv.setOnClickListener(onClickListener);
		windTv.setOnClickListener(onClickListener);
		aqiTv.setOnClickListener(onClickListener);
		visTv.setOnClickListener(onClickListener);
	}

	/**
	 * Does nothing before initWeatherItem has run, since the address view is bound there. A
	 * non-empty address is shown and also saved under the key "address" in app configuration; an
	 * empty one only hides the line.
	 */
	public void setLocation(String addressTmp) {
		if (locationAddressTv != null) {
			if (!AppMothod.isEmpty(addressTmp)) {
				AppConfig.getInistance(context).saveStr("address", addressTmp);
					locationAddressTv.setText(addressTmp);
					locationAddressTv.setVisibility(View.VISIBLE);

			} else {
				locationAddressTv.setVisibility(View.GONE);
			}
		}

	}

	public void setOnClickListener(OnClickListener onclickL) {
		this.onClickListener = onclickL;
	}

}
