/*
 * Shows the current weather readings for a location and turns taps on those readings into menu
 * selections. onCreateView inflates the content layout and wraps it in a WeatherInfoView, with
 * this fragment as the click listener. showMsgInfo asks CurrentInfoService for the readings and
 * replaces the layout's single child with the rendered item. When a location is given, it also
 * looks up the address, shows it and stores it in AppConfig. onClick maps each reading's view id
 * to a fixed position in menuGroups and forwards that group to the host listener. The host must
 * set both menuGroups and the listener, or taps do nothing.
 */
package com.melrenia.android.i_forecast.fragment;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.i_forecast.service.CurrentInfoService;
import com.melrenia.android.i_forecast.service.LocationService;
import com.melrenia.android.myweatherplugin.view.msginfo.WeatherInfoView;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.application.WeatherApplication;
import com.melrenia.android.myweatherplugin.domain.MepointValue;

import java.util.List;
import java.util.Map;

public class AutomaticStationFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * This stays null until onCreateView runs, which is why the service callbacks check it first.
	 */
	private WeatherInfoView weatherInfoView;

	// 气象信息布局,就一个子view
	private LinearLayout layout;

	/**
	 * Set by the host. onClick reads it by position: 0 rain, 1 humidity, 2 temp, 3 vis, 4 wind and
	 * an optional 5 aqi, so the list order must follow that sequence.
	 */
	private List<MenuGroup> menuGroups;

	public interface AutomaticStationFragmentListener {
		void selectMenuGroup(MenuGroup menuGroup);
	}

	private AutomaticStationFragmentListener automaticStationFragmentListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Passing false leaves attaching to the fragment framework, which adds the returned view
		// itself.
		View view = inflater.inflate(R.layout.i_forecast_content, container,
				false);
		layout = (LinearLayout) view.findViewById(R.id.i_forecast_content);
		weatherInfoView = new WeatherInfoView(view);

		// Gives this fragment to WeatherInfoView as its click listener, so the onClick below
		// switches on the ids of the clicked views.
		weatherInfoView.setOnClickListener(this);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * The location may be null. The readings request is still made with it, but the address lookup
	 * further down is skipped.
	 */
	public void showMsgInfo(final Location location) {

		CurrentInfoService.getMsgInfo("weather", null, location,
				new CurrentInfoService.MsgInfoListener() {

					@Override
					public void showMsgInfo(Map<String, MepointValue> map) {
						// These checks stop a reply that arrives before onCreateView, or that
						// yields no item, from touching views that don't exist.
						if (weatherInfoView != null) {
							View itemView = weatherInfoView.initWeatherItem(map);

							if (layout != null && itemView != null) {
								// Clearing first keeps the layout at one child, so a new reading
								// replaces the old one instead of stacking under it.
								layout.removeAllViews();
								layout.addView(itemView);
							}
						}

					}
				});

		if (location == null) {
			return;
		}

		LocationService.requestLocationAddress(location,
				new LocationService.BaiduAddressListener() {
					@Override
					public void onSuccess(BaiduAddress address) {
						if (weatherInfoView != null) {
							weatherInfoView.setLocation(address
									.getFullAddress());
							// Stores the latest full address under the key address, next to
							// showing it.
							AppConfig.getInistance(
									WeatherApplication.getInstance()).saveStr(
									"address", address.getFullAddress());
						}
					}
				});

	}

	public void hideMsgInfo() {
		if (layout != null) {
			layout.removeAllViews();
		}
	}

	@Override
	public void onClick(View v) {

		// With fewer than five groups, the fixed positions 0–4 below could be out of range, so
		// every tap is ignored. For example, a four-item list ignores even the rain tap.
		if (menuGroups == null || menuGroups.size() < 5) {
			return;
		}
		MenuGroup group = null;

		switch (v.getId()) {
		case R.id.rain_id:
			group = menuGroups.get(0);
			break;
		case R.id.humidity_id:
			group = menuGroups.get(1);
			break;
		case R.id.temp_id:
			group = menuGroups.get(2);
			break;
		case R.id.vis_id:
			group = menuGroups.get(3);
			break;
		case R.id.wind_id:
			group = menuGroups.get(4);
			break;
		case R.id.aqi_id:
			// 空气质量菜单是可选的第六项
			if (menuGroups.size() > 5) {
				group = menuGroups.get(5);
			}
			break;
		default:
			break;
		}

		if (group != null && automaticStationFragmentListener != null) {
			// A group whose type is an empty string counts as having no data; it is only logged
			// and never forwarded.
			if (group.getType().equals("")) {
				Log.e("点击了湿度", "湿度没数据");
			} else {
				automaticStationFragmentListener.selectMenuGroup(group);
			}
		}

	}

	public List<MenuGroup> getMenuGroups() {
		return menuGroups;
	}

	public void setMenuGroups(List<MenuGroup> menuGroups) {
		this.menuGroups = menuGroups;
	}

	public AutomaticStationFragmentListener getAutomaticStationFragmentListener() {
		return automaticStationFragmentListener;
	}

	public void setAutomaticStationFragmentListener(
			AutomaticStationFragmentListener automaticStationFragmentListener) {
		this.automaticStationFragmentListener = automaticStationFragmentListener;
	}

}
