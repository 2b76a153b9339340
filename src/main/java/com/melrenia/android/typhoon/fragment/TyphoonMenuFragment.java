/*
 * Hosts the typhoon menu's six buttons and sends all their clicks to one View.OnClickListener
 * supplied by the host, which tells them apart by view id. The listener must be set through
 * setOnClickListener before onActivityCreated, because initClickListener reads the field only
 * then; setting it later never reaches the buttons.
 */
package com.melrenia.android.typhoon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melrenia.android.main.R;

public class TyphoonMenuFragment extends Fragment {

	private Button typhoonReportBt;

	private Button selectTyphoonBt;

	private Button alertBt;

	private Button forcastBt;

	private Button helpBt;

	private Button typhoonRouteBt;

	private View.OnClickListener onClickListener;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		initView();
		initClickListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.typhoon_menu_fragment_layout, container, false);
		return view;
	}

	/**
	 * The buttons are found through the activity, so the fragment's layout must already be in the
	 * activity's view tree when onActivityCreated runs.
	 */
	private void initView() {

		typhoonReportBt = (Button) getActivity().findViewById(
				R.id.typhoon_report_id);
		alertBt = (Button) getActivity()
				.findViewById(R.id.typhoon_alert_msg_id);
		selectTyphoonBt = (Button) getActivity().findViewById(
				R.id.typhoon_select_id);
		forcastBt = (Button) getActivity().findViewById(
				R.id.typhoon_forcast_report_id);
		helpBt = (Button) getActivity().findViewById(R.id.typhoon_help_id);
		typhoonRouteBt = (Button) getActivity().findViewById(
				R.id.typhoon_route_id);
	}

	private void initClickListener() {
		typhoonReportBt.setOnClickListener(onClickListener);
		alertBt.setOnClickListener(onClickListener);
		selectTyphoonBt.setOnClickListener(onClickListener);
		forcastBt.setOnClickListener(onClickListener);
		helpBt.setOnClickListener(onClickListener);
		typhoonRouteBt.setOnClickListener(onClickListener);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}

}
