/*
 * Supplies an empty FrameLayout, full width and wrapping its height, as this fragment's view. The
 * public field view holds the most recent one; it is null before onCreateView and replaced on
 * every call.
 */
package com.melrenia.android.i_forecast.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 雷达步骤的消息栏：雷达图层、色标和播放栏都在地图上（ll_radarLayout），
 * 消息栏本身只占一个透明的空面板
 */
public class I_RadarFragment extends Fragment {

	public View view = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = new FrameLayout(inflater.getContext());
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}
}
