/*
 * Lets the user edit saved cities: reorder by drag, remove, add through SelectCityActivity, and
 * tick a "当前" entry for the device location. CityListService loads the saved list into the one
 * `cities` list backing the adapter; every edit changes that list and calls notifyDataSetChanged.
 * Leaving by item tap, left button or back key puts the list in AppCache under "cities", passes it
 * to CityListService.refreshCity and returns "cityPosition" in the result. The location entry is
 * built asynchronously in currentCity and is added only when the checkbox is ticked.
 */
package com.melrenia.android.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.drag.DragSortListView;
import com.melrenia.android.core.drag.DragSortListView.DropListener;
import com.melrenia.android.core.drag.DragSortListView.RemoveListener;
import com.melrenia.android.main.R;
import com.melrenia.android.main.adapter.CityListAdapter;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.City;
import com.melrenia.android.main.service.CityListService;
import com.melrenia.android.main.service.CityListService.CityListServiceListener;
import com.melrenia.android.main.service.LocationService;
import com.melrenia.android.main.view.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends ParentActivity implements
		OnClickListener {

	/**
	 * A single list instance shared with the adapter; refresh and the edit handlers change it in
	 * place, so the adapter always sees the current contents.
	 */
	private List<City> cities;
	private DragSortListView listView;
	private CityListAdapter cityListAdapter;
	private View addCityBt;

	private TextView locationTv;

	private Dialog progressBar;

	/**
	 * Null until the device location has been resolved; ticking the checkbox before then is undone
	 * with a toast.
	 */
	private City currentCity;
	private CheckBox isCurrent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_add_layout);
		initParentView();
		initParentClickListener();
		initView();
		initListener();
		
		showCurrentCity();
		
		initData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/** 取代原来的onPause()方法，记录退出的页面 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	

	private void initView() {
		listView = (DragSortListView) findViewById(R.id.listView);
		addCityBt = findViewById(R.id.add_id);
		locationTv = (TextView) findViewById(R.id.location_id);
		isCurrent = (CheckBox) findViewById(R.id.isLocation);

			// The list is created before the adapter so that both hold the same instance.
			if (cities == null) {
				cities = new ArrayList<City>();
				
			}

		cityListAdapter = new CityListAdapter(this, cities);
		listView.setAdapter(cityListAdapter);

		titleTv.setText("编辑地点");

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped index goes back as "cityPosition" so the caller can show that city.
				AppCache.put("cities", cities);
				Intent intent = new Intent();
				intent.putExtra("cityPosition", position);
				CityListService.refreshCity(CityListActivity.this, cities);
				CityListActivity.this.setResult(Activity.RESULT_OK, intent);
				CityListActivity.this.finish();

			}
		});
	}

	public void refresh(List<City> newCities) {
		// Clears and refills rather than replacing the list, to keep the adapter's reference; an
		// empty or null input leaves the list cleared without notifying the adapter or touching
		// the checkbox.
		cities.clear();

		if (newCities != null && newCities.size() > 0) {
			cities.addAll(newCities);
			cityListAdapter.notifyDataSetChanged();

			boolean isCurrent = false;
			// The checkbox is ticked if any saved entry is named "当前", e.g. a saved list [当前, X]
			// ticks it.
			for (City city : newCities) {
				if("当前".equals(city.getAreaName())){
					isCurrent = true;
					break;
				}
			}
			this.isCurrent.setChecked(isCurrent);
		} 
	}

	private void initData() {
		progressBar = DialogUtil.progressDialog(this, "正在读取数据...");
		// Shown until the service callback arrives, which dismisses it.
		progressBar.show();
		CityListService.getCityList(this,
				new CityListServiceListener() {

					@Override
					public void onCityListServiceSuccess(List<City> list) {
						// The progress dialog is dismissed whatever the list, empty or null too.
						if (list != null && list.size() > 0) {
							refresh(list);
						} 
						progressBar.dismiss();
					}
				});
	}

	private void initListener() {
		addCityBt.setOnClickListener(this);

		this.isCurrent.setOnClickListener(this);

		leftBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving needs at least one city; with an empty list the screen stays open and a
				// toast explains why.
				if (cities != null && cities.size() > 0) {
					AppCache.put("cities", cities);
					Intent intent = new Intent();
					intent.putExtra("cityPosition", 0);
					CityListService.refreshCity(CityListActivity.this, cities);
					CityListActivity.this.setResult(Activity.RESULT_OK, intent);
					CityListActivity.this.finish();
				} else {
					Toast.makeText(CityListActivity.this, "至少需要选中一个城市,或勾选当前位置", Toast.LENGTH_LONG)
							.show();

				}
			}
		});

		listView.setDropListener(new DropListener() {

			@Override
			public void drop(int from, int to) {
				// `to` is an index into the list after removal: moving 0 to 2 in [A,B,C] gives
				// [B,C] and then [B,C,A].
				City city = cities.get(from);
				cities.remove(from);
				cities.add(to, city);

				cityListAdapter.notifyDataSetChanged();

			}
		});

		listView.setRemoveListener(new RemoveListener() {

			@Override
			public void remove(int which) {
				Log.w("remove", "which:" + which);
				// Out-of-range indexes are ignored, but the adapter is notified anyway.
				if (which < cities.size()) {
					City city = cities.get(which);
					if ("当前".equals(city.getAreaName())) {
						// Removing the location entry unticks the checkbox so its state matches
						// the list.
						isCurrent.setChecked(false);
					}
					cities.remove(which);
				}
				cityListAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// The checkbox has already toggled when its click listener runs, so isChecked gives the
		// new state.
		case R.id.isLocation:
			if (!isCurrent.isChecked()) {
				int which = 0;
				for (City city : cities) {
					if ("当前".equals(city.getAreaName())) {
						// Only the first "当前" entry is removed, and the loop breaks right away, so
						// the list is not changed while still being iterated.
						cities.remove(which);
						break;
					}
					which++;
				}
				cityListAdapter.notifyDataSetChanged();
			} else {
				if (currentCity != null) {
					// The location entry always goes to the top of the list.
					cities.add(0, currentCity);
					
				} else {
					Toast.makeText(this, "等待定位..", Toast.LENGTH_LONG).show();
					isCurrent.setChecked(false);
				}
				cityListAdapter.notifyDataSetChanged();
			}

			break;

		default:
			// A list larger than the limit blocks adding; without the location entry 4 cities may
			// become 5, with it ticked 5 entries may become 6, so at most five cities exist
			// besides the location entry.
			int citySize = 4;
			if (isCurrent.isChecked()) {
				citySize = 5;
			}
			if (cities != null && cities.size() > citySize) {
				Toast.makeText(this, "最多只能添加5个城市", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(this, SelectCityActivity.class);
				intent.putExtra("from", 0);
				// 0x100 is the request code that onActivityResult matches.
				startActivityForResult(intent, 0x100);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked; the picked city is read from AppCache under "areaRange"
		// or "chinaCity", and both are added if both are present.
		if (requestCode == 0x100) {
			AreaRange areaRange = (AreaRange) AppCache.get("areaRange");
			if (areaRange != null) {
				City city = new City(areaRange);
				cities.add(city);
				cityListAdapter.notifyDataSetChanged();
				// Removed from the cache so a later return from the picker cannot add the same
				// city again.
				AppCache.remove("areaRange");
			}
			ChinaCity chinaCity = (ChinaCity) AppCache.get("chinaCity");
			if (chinaCity != null) {
				City city = new City(chinaCity);
				cities.add(city);
				cityListAdapter.notifyDataSetChanged();
				AppCache.remove("chinaCity");
			}
		}
	}
	
	/**
	 * Builds the location entry; the city name and header text are set only when the address has a
	 * component, otherwise the entry keeps only its location and name "当前".
	 */
	private void showCurrentCity(BaiduAddress baiduAddres,Location location) {
		currentCity = new City();
		currentCity.setLocation(location);
		currentCity.setAreaName("当前");
		
		if(baiduAddres != null &&baiduAddres.getAddressComponent()!=null){
			currentCity.setCityName(baiduAddres.getAddressComponent()
					.getCity());
			// 更换头部地址
			locationTv.setText("当前位置: "
					+ baiduAddres.getAddressComponent());
			
		} 
	}

	public void showCurrentCity() {
		// Used only to log how long the address lookup took.
		final long time = System.currentTimeMillis();
		
		// The loader may return a location directly and also reports one through the callback;
		// both paths rebuild currentCity the same way, so the one that finishes last sets it.
		AsyncLocationLoader locationLoader = new AsyncLocationLoader();
		Location location = locationLoader.loadLocation(this,
				new AsyncLocationLoader.LocationCallback() {

					@Override
					public void locationLoaded(Location cLocation) {
						String data = AppConfig.getInistance(CityListActivity.this)
								.getStoreValue("current_address");
						// A stored "current_address" JSON is reused, which avoids a network
						// lookup.
						if (!AppMothod.isEmpty(data)) {
							BaiduAddress currentAddress = new Gson().fromJson(
									data, BaiduAddress.class);
							showCurrentCity(currentAddress, cLocation);
						} else {
							LocationService.requestLocationAddress(cLocation,
									new LocationService.BaiduAddressListener() {
										@Override
										public void onSuccess(
												BaiduAddress baiduAddres) {
											showCurrentCity(baiduAddres, cLocation);
											Log.e("CityList_Show", ""+(System.currentTimeMillis()-time));
										}
									});
						}

					}
				});

		if (location != null) {
			// Builds the same entry as the private showCurrentCity, from the location returned
			// directly.
			LocationService.requestLocationAddress(location,
					new LocationService.BaiduAddressListener() {
						@Override
						public void onSuccess(BaiduAddress baiduAddres) {
							currentCity = new City();
							currentCity.setLocation(location);
							currentCity.setAreaName("当前");
							if(baiduAddres != null &&baiduAddres.getAddressComponent()!=null){
								currentCity.setCityName(baiduAddres.getAddressComponent()
										.getCity());
								// 更换头部地址
								locationTv.setText("当前位置: "
										+ baiduAddres.getAddressComponent());
								
							} 
						}
					});
		} 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back with a non-empty list saves and returns the first city, just as the left button
			// does.
			if (cities != null && cities.size() > 0) {
				AppCache.put("cities", cities);
				Intent intent = new Intent();
				intent.putExtra("cityPosition", 0);
				CityListService.refreshCity(this, cities);
				this.setResult(Activity.RESULT_OK, intent);
				this.finish();
			} else {
				// Returning false skips super.onKeyDown, so the default back handling it would
				// start does not run.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
