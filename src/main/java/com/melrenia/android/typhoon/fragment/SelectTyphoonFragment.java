/*
 * Lets the user pick a year in a spinner, loads that year's typhoons through SelectTyphoonService
 * into a ListView, and reports the number of a tapped typhoon to SelectTyphoonDialogViewListener.
 * onViewCreated wires things in a fixed order: views and adapter first, then the year list, which
 * triggers the first load, then the spinner listener. The bean list is created once and refilled
 * in place, so the adapter keeps showing the same object.
 */
package com.melrenia.android.typhoon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.adapter.TyphoonBeanAdapter;
import com.melrenia.android.typhoon.domain.TyphoonBean;
import com.melrenia.android.typhoon.service.SelectTyphoonService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectTyphoonFragment extends Fragment implements AdapterView.OnItemClickListener {

	private Spinner spinner;
	private String[] years;
	private ArrayAdapter<String> adapter;
	private ProgressBar progressBar;
	private String year;
	private ListView listView;

	private TyphoonBeanAdapter typhoonBeanAdapter;
	private List<TyphoonBean> typhoonBeans;
	private View.OnClickListener onClickListener;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		initYeas();
		initListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.select_typhoon_layout, container, false);
		return view;
	}

	private void initView() {
		// Views are looked up in the activity's view tree, not in the fragment's own view, so
		// these ids must be found there.
		spinner = (Spinner) getActivity().findViewById(R.id.spinner1);
		progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar1);
		listView = (ListView) getActivity().findViewById(R.id.listView1);
		// Created once and handed to the adapter; later loads clear and refill this same object
		// instead of replacing it.
		if (typhoonBeans == null) {
			typhoonBeans = new ArrayList<>();
		}
		typhoonBeanAdapter = new TyphoonBeanAdapter(getActivity(), typhoonBeans);
		listView.setAdapter(typhoonBeanAdapter);
		listView.setOnItemClickListener(this);
		// The close listener is read at this moment, so setOnClickListener must be called before
		// the view is created; a later call does not reach the button.
		getActivity().findViewById(R.id.close_bt).setOnClickListener(onClickListener);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	private void initYeas() {
		// Thirty entries counting down from the current year: for year Y, index 0 is Y and index
		// 29 is Y-29, so a spinner position maps straight to a year.
		years = new String[30];
		int y = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf((y - i));
		}
		adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, years);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Loads the current year at once, before the spinner listener is attached.
		getTyphoonYear(String.valueOf(y));
	}

	private void initListener() {
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (years == null || years.length <= 0) {
					return;
				}
				String year = years[position];
				getTyphoonYear(year);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void getTyphoonYear(String year) {
		progressBar.setVisibility(View.VISIBLE);
		SelectTyphoonService.getTyhoonYears(year, new SelectTyphoonService.SelectTyphoonListener() {
			@Override
			public void selectTyphoons(List<TyphoonBean> bs) {
				// The old result is cleared first, so a null or empty answer leaves the list empty
				// rather than showing the previous year.
				typhoonBeans.clear();
				if (bs != null && bs.size() > 0) {
					typhoonBeans.addAll(bs);
				}
				progressBar.setVisibility(View.GONE);
				typhoonBeanAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (typhoonBeans == null || typhoonBeans.size() <= 0) {
			return;
		}
		// position indexes the same list the adapter shows, since both share typhoonBeans.
		TyphoonBean ty = typhoonBeans.get(position);
		if (selectTyphoonDialogViewListener != null) {
			selectTyphoonDialogViewListener.onSelectTyphoon(ty.getNo());
		}
	}

	private SelectTyphoonDialogViewListener selectTyphoonDialogViewListener;

	public void setSelectTyphoonDialogViewListener(
			SelectTyphoonDialogViewListener selectTyphoonDialogViewListener) {
		this.selectTyphoonDialogViewListener = selectTyphoonDialogViewListener;
	}

	public interface SelectTyphoonDialogViewListener {
		void onSelectTyphoon(String typhoonNo);
	}
}
