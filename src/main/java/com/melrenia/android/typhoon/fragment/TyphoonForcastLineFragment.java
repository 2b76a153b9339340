/*
 * Shows forecast track lines for one typhoon at a time in an expandable list. A spinner switches
 * between typhoons and a row of publisher checkboxes sits above the list. The host supplies the
 * location, typhoon list, publisher selections and listeners through setters before
 * onActivityCreated, which then finds the views, requests forecasts for the current typhoon and
 * wires the listeners. A forecast response is used only if its typhoon is still the current one,
 * and its map is kept so child clicks can hand the tapped forecast and its initial time to
 * TyphoonForcastLineFragmentListener. Checkbox changes go straight to the host's
 * OnCheckedChangeListener.
 */
package com.melrenia.android.typhoon.fragment;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.adapter.TyphoonForcastLineAdapter;
import com.melrenia.android.typhoon.domain.ForcastTableData;
import com.melrenia.android.typhoon.domain.TyphoonBean;
import com.melrenia.android.typhoon.domain.TyphoonForcast;
import com.melrenia.android.typhoon.domain.TyphoonForcastBean;
import com.melrenia.android.typhoon.domain.TyphoonRainDisInfo;
import com.melrenia.android.typhoon.service.TyphoonMsgInfoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TyphoonForcastLineFragment extends Fragment {

	private TyphoonForcastLineFragmentListener typhoonForcastLineFragmentListener;

	private Map<String, String> publisherMap;

	private ExpandableListView expandableListView;

	private TextView titleTv;

	private Location location;

	private Spinner spinner;

	/**
	 * Map from the last accepted response; onChildClick turns list positions back into entries of
	 * it, so it must match what the adapter was built from.
	 */
	private Map<String, List<TyphoonForcast>> typhoonForcastsTemp;

	private String typhoonNum;

	/**
	 * Initial time from that same response, passed along with any clicked forecast.
	 */
	private String initTime;

	private CheckBox centerBox;
	private CheckBox zjpBox;
	private CheckBox tokyoBox;
	private CheckBox guamBox;
	private CheckBox europeBox;
	private CheckBox hongkongBox;
	private CheckBox taiwanBox;
	private CheckBox koreaBox;

	private ProgressBar progressBar;

	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

	private TyphoonBean[] typhoonBeans;

	private View.OnClickListener onClickListener;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		initView();
		showData(location, typhoonNum, false);
		showTyphoons(typhoonBeans);
		// Box states are synced before initListener attaches the checked-change listener, so this
		// startup sync never reaches the host. Later calls to refreshSelectedView will fire it for
		// each box whose state changes.
		refreshSelectedView(getPublisherMap());
		initListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.typhoon_forcast_line_list_layout,
				container, false);
		return view;
	}

	public void setOnclickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}

	/**
	 * Views are looked up through the activity, so the layout must already be attached. The tags
	 * use typhoonNum as it is now, so setLocationTyphoon has to run first or every tag starts with
	 * "null".
	 */
	private void initView() {
		expandableListView = (ExpandableListView) getActivity().findViewById(
				R.id.expandableListView1);
		expandableListView.setGroupIndicator(null);
		titleTv = (TextView) getActivity().findViewById(
				android.support.v4.R.id.title);
		progressBar = (ProgressBar) getActivity().findViewById(
				R.id.progressBar1);
		spinner = (Spinner) getActivity().findViewById(R.id.spinner1);
		// Each box is tagged "<typhoon number>,<publisher code>"
		centerBox = (CheckBox) getActivity().findViewById(R.id.center_id);
		centerBox.setTag(typhoonNum + "," + "BABJ");
		zjpBox = (CheckBox) getActivity().findViewById(R.id.zjp_id);
		zjpBox.setTag(typhoonNum + "," + "BEHZ");

		tokyoBox = (CheckBox) getActivity().findViewById(R.id.tokyo_id);
		tokyoBox.setTag(typhoonNum + "," + "RJTD");

		guamBox = (CheckBox) getActivity().findViewById(R.id.guam_id);
		guamBox.setTag(typhoonNum + "," + "PGTW");

		europeBox = (CheckBox) getActivity().findViewById(R.id.europe_id);
		europeBox.setTag(typhoonNum + "," + "ECWM");

		hongkongBox = (CheckBox) getActivity().findViewById(R.id.hongkong_id);
		hongkongBox.setTag(typhoonNum + "," + "VHHH");

		taiwanBox = (CheckBox) getActivity().findViewById(R.id.taiwan_id);
		taiwanBox.setTag(typhoonNum + "," + "RCTP");

		koreaBox = (CheckBox) getActivity().findViewById(R.id.korea_id);
		koreaBox.setTag(typhoonNum + "," + "RKSL");

		getActivity().findViewById(R.id.close_bt).setOnClickListener(
				onClickListener);
	}

	/**
	 * A box is checked when its publisher code maps to a non-null value; an absent key or a null
	 * value clears it. Returns without effect when the map is null or when called before initView
	 * has found the boxes. Example: a map of {"BABJ":"x"} checks only the center box and unchecks
	 * the other seven.
	 */
	public void refreshSelectedView(Map<String, String> publisherMap) {
		if (publisherMap == null || centerBox == null) {
			return;
		}
		if (publisherMap.get("BABJ") != null) {
			centerBox.setChecked(true);
		} else {
			centerBox.setChecked(false);
		}

		if (publisherMap.get("BEHZ") != null) {
			zjpBox.setChecked(true);
		} else {
			zjpBox.setChecked(false);
		}
		if (publisherMap.get("RJTD") != null) {
			tokyoBox.setChecked(true);
		} else {
			tokyoBox.setChecked(false);
		}

		if (publisherMap.get("PGTW") != null) {
			guamBox.setChecked(true);
		} else {
			guamBox.setChecked(false);
		}

		if (publisherMap.get("ECWM") != null) {
			europeBox.setChecked(true);
		} else {
			europeBox.setChecked(false);
		}

		if (publisherMap.get("VHHH") != null) {
			hongkongBox.setChecked(true);
		} else {
			hongkongBox.setChecked(false);
		}

		if (publisherMap.get("RCTP") != null) {
			taiwanBox.setChecked(true);
		} else {
			taiwanBox.setChecked(false);
		}

		if (publisherMap.get("RKSL") != null) {
			koreaBox.setChecked(true);
		} else {
			koreaBox.setChecked(false);
		}

	}

	private void initListener() {
		centerBox.setOnCheckedChangeListener(onCheckedChangeListener);
		zjpBox.setOnCheckedChangeListener(onCheckedChangeListener);
		tokyoBox.setOnCheckedChangeListener(onCheckedChangeListener);
		guamBox.setOnCheckedChangeListener(onCheckedChangeListener);
		europeBox.setOnCheckedChangeListener(onCheckedChangeListener);
		hongkongBox.setOnCheckedChangeListener(onCheckedChangeListener);
		taiwanBox.setOnCheckedChangeListener(onCheckedChangeListener);
		koreaBox.setOnCheckedChangeListener(onCheckedChangeListener);
		expandableListView.setOnChildClickListener(onChildClickListener);
	}

	/**
	 * The current typhoon defaults to the first bean's number. A null or empty array still
	 * replaces the stored array but leaves typhoonNum as it was.
	 */
	public void setLocationTyphoon(Location location, TyphoonBean[] beans) {
		this.location = location;
		this.typhoonBeans = beans;
		if (beans != null && beans.length > 0) {
			this.typhoonNum = beans[0].getNo();
		}
	}

	/**
	 * Does nothing until both a location and a typhoon number are known. The progress bar shown
	 * here is hidden when a matching response arrives.
	 */
	private void showData(Location location, String typhoonNum,
			boolean typhoonDis) {
		if (location == null || typhoonNum == null) {
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		TyphoonMsgInfoService.getTyphoonForcastInfo(location, typhoonNum,
				new TyphoonMsgInfoService.TyphoonMsgInfoServiceListener() {

					@Override
					public void showTyphoonRainDisInfo(TyphoonRainDisInfo info) {

					}

					@Override
					public void showTyphoonFocast(TyphoonForcastBean bean) {
						// A response can return after the user has picked another typhoon in the
						// spinner. Comparing the requested number with the current field drops
						// such stale results so they cannot overwrite the newer list.
						if (!typhoonNum.equals(TyphoonForcastLineFragment.this.typhoonNum)) {
							return;
						}
						progressBar.setVisibility(View.GONE);
						if (bean != null) {
							typhoonForcastsTemp = bean.getTyMap();
							initTime = bean.getInitialTime();
							showListViewData(bean.getTyMap());
						}
					}

					@Override
					public void showFocastNHInfo(List<ForcastTableData> list) {

					}
				});

	}

	/**
	 * Builds a fresh adapter each time and expands group indexes 0 to map.size()-1, one per map
	 * entry, so every group starts open. A null map gives an adapter over null with nothing
	 * expanded.
	 */
	public void showListViewData(Map<String, List<TyphoonForcast>> map) {
		expandableListView.setAdapter(new TyphoonForcastLineAdapter(
				getActivity(), map));
		if (map != null) {
			for (int i = 0; i < map.size(); i++) {
				expandableListView.expandGroup(i);
			}
		}
		progressBar.setVisibility(View.GONE);
	}

	public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
		return onCheckedChangeListener;
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		this.onCheckedChangeListener = listener;
	}

	public TyphoonForcastLineFragmentListener getTyphoonForcastLineFragmentListener() {
		return typhoonForcastLineFragmentListener;
	}

	public void setTyphoonForcastLineFragmentListener(
			TyphoonForcastLineFragmentListener typhoonForcastLineFragmentListener) {
		this.typhoonForcastLineFragmentListener = typhoonForcastLineFragmentListener;
	}

	private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			try {
				// Group positions become keys through the key set's iteration order, which has to
				// be the order the adapter used for its groups. A click before any data has
				// arrived (null map) or an out-of-range position ends in the catch, which only
				// prints the trace. Returning false leaves the click unconsumed.
				List<String> keysList = new ArrayList<String>(
						typhoonForcastsTemp.keySet());
				TyphoonForcast forcast = typhoonForcastsTemp.get(
						String.valueOf(keysList.get(groupPosition))).get(
						childPosition);
				if (typhoonForcastLineFragmentListener != null) {
					typhoonForcastLineFragmentListener.selectTyphoonForcast(
							forcast, initTime);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return false;
		}
	};

	public TyphoonBean[] getTyphoonBeans() {
		return typhoonBeans;
	}

	public void setTyphoonBeans(TyphoonBean[] typhoonBeans) {
		this.typhoonBeans = typhoonBeans;
	}

	/**
	 * Makes one label per bean around its Chinese name, so spinner position i maps directly to
	 * beans[i]. A null array leaves the spinner untouched.
	 */
	public void showTyphoons(TyphoonBean[] beans) {
		if (beans != null) {
			String[] labels = new String[beans.length];
			for (int i = 0; i < labels.length; i++) {
				labels[i] = "台风\"" + beans[i].getNameCn() + "\"预测线路";
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_item, labels);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					TyphoonBean bean = beans[position];
					Log.e("telphoon", new Gson().toJson(beans));
					// Loads the chosen typhoon with the stored location. The typhoonNum field
					// follows the chosen typhoon; the box tags keep their earlier values (only
					// their publisher part is read).
					typhoonNum = bean.getNo();
					showData(location, bean.getNo(), false);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}
	}

	public Map<String, String> getPublisherMap() {
		return publisherMap;
	}

	public void setPublisherMap(Map<String, String> publisherMap) {
		this.publisherMap = publisherMap;
	}

	/**
	 * Implemented by the host. selectTyphoonForcast receives the tapped forecast plus the initial
	 * time of the response it came from.
	 */
	public interface TyphoonForcastLineFragmentListener {

		public void selectTyphoonForcast(TyphoonForcast typhoonForcast,
				String initTime);

		public void selectTyphoon(String typhoonNum);
	}

}
