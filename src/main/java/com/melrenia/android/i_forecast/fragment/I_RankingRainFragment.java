/*
 * Shows rain ranking forecast entries in a grid. setLocation asks I_RankingRainService for data.
 * The reply handler puts the first entry's message into the hint text and binds a fresh adapter
 * over all entries. The handler uses the views found in onCreateView, so setLocation is meant to
 * be called once the view exists.
 */
package com.melrenia.android.i_forecast.fragment;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.melrenia.android.i_forecast.adapter.I_RangkingRainItemAdapter;
import com.melrenia.android.i_forecast.domain.ForcastTableData;
import com.melrenia.android.i_forecast.service.I_RankingRainService;
import com.melrenia.android.main.R;

import java.util.List;

public class I_RankingRainFragment extends Fragment {

	private GridView gridview;
	public View view = null;
	private TextView tv_hintTextView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.i_rangking_rain_layout, container,
				false);
		gridview = (GridView) view.findViewById(R.id.i_gv_rain);
		tv_hintTextView = (TextView) view.findViewById(R.id.i_raintext);

		return view;
	}

	/**
	 * This is the public entry point. Each call starts a new request, and each reply rebuilds the
	 * grid.
	 */
	public void setLocation(Location location) {
		initdata(location);
	}

	private void initdata(Location location) {
		I_RankingRainService.requestData(location, rangingRainServiceListener);

	}

	/**
	 * This field is created with the fragment, so the same handler serves every request made by
	 * this instance.
	 */
	private I_RankingRainService.RangingRainServiceListener rangingRainServiceListener = new I_RankingRainService.RangingRainServiceListener() {

		@Override
		public void onForcastHours(List<ForcastTableData> forcastDatas) {
			if (forcastDatas != null) {
				// The hint text comes from the first entry alone, so a reply is expected to hold
				// at least one item.
				tv_hintTextView.setText(forcastDatas.get(0).getMsg());
				I_RangkingRainItemAdapter adapter = new I_RangkingRainItemAdapter(
						getActivity(), forcastDatas);
				// A new adapter is built for each reply and replaces whatever the grid showed
				// before.
				gridview.setAdapter(adapter);
			}

		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
}
