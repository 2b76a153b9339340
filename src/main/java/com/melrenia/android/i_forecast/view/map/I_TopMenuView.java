/*
 * Looks up five buttons inside the given layout view when constructed. A caller can then attach
 * one shared click listener to all of them, so the caller tells the buttons apart by view id.
 */
package com.melrenia.android.i_forecast.view.map;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.melrenia.android.main.R;

public class I_TopMenuView {
	/**
	 * 该视图
	 */
	private View view;
	private Button automaticBt;
	private Button radarBt;
	private Button precipitationBt;
	private Button weatherBt;
	private Button shareBt;

	public I_TopMenuView(View v) {
		this.view = v;
		initView();
	}

	/**
	 * Each lookup expects the view to contain that id. A missing id leaves the field null, and
	 * initClickListener would then fail on it.
	 */
	private void initView() {
		Log.i("TopMenuView", "" + view.getId());

		automaticBt = (Button) view.findViewById(R.id.automatic_station);
		radarBt = (Button) view.findViewById(R.id.radar);
		precipitationBt = (Button) view.findViewById(R.id.precipitation_diagram);
		weatherBt = (Button) view.findViewById(R.id.weather_map);
		shareBt=(Button) view.findViewById(R.id.share_rbt);
	}

	public void initClickListener(OnClickListener onClickListener) {
		automaticBt.setOnClickListener(onClickListener);
		radarBt.setOnClickListener(onClickListener);
		precipitationBt.setOnClickListener(onClickListener);
		weatherBt.setOnClickListener(onClickListener);
		shareBt.setOnClickListener(onClickListener);
	}

}
