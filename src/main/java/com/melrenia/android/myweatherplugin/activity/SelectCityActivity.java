/*
 * City and area picker that returns its choice to the caller. Choices come through a result code
 * and `AppCache` entries. Clicks on header buttons or list entries are turned into area file paths
 * or district names and passed to `SelectCityService`. The service reports back through the
 * `SelectCityListener` callbacks: `onAreaSuccess` fills the expandable list, `searchCitiesSuccess`
 * fills the search results, and `onPolygonSuccess` finishes. Picking a city stores "chinaCity" and
 * picking a range stores "areaRange", each with `RESULT_OK`. Choosing the whole province returns
 * result code 100. The "isSelectRange" and "from" intent extras switch between district lookup and
 * file lookup, and between the header and the province button.
 */
package com.melrenia.android.myweatherplugin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.myweatherplugin.MyWeatherActivity;
import com.melrenia.android.main.adapter.CityAdapter;
import com.melrenia.android.main.adapter.TextAdapter;
import com.melrenia.android.myweatherplugin.service.SelectCityService;
import com.melrenia.android.myweatherplugin.service.SelectCityService.SelectCityListener;
import com.melrenia.android.myweatherplugin.view.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends ParentActivity implements
		OnClickListener, SelectCityListener {
	/**
	 * Most of these buttons live in the inflated list header, not the activity layout.
	 */
	private Button hzBt, huzBt, sxBt, nbBt, jxBt, lsBt, qzBt, jhBt, wzBt, zsBt,
			tzBt, shsBt, fzsBt, hfsBt, ncsBt, jnsBt, njsBt, searchBt,
			provinceBt;

	private ExpandableListView expandListView;
	private CityAdapter cityAdapter;
	private EditText editText;
	private ListView listView;
	private Dialog proDialog;
	private List<AreaName> areaNames;
	private AreaName areaName;
	/**
	 * When 1, clicks on named entries request districts, and each click stores its city value
	 * under "store_area_key".
	 */
	private int isSelectRange = 0;// 0,base;1,other
	/**
	 * Any value other than 0 hides the header buttons and shows the province button instead.
	 */
	private int actfrom = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * 方法一 在代码中设置
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.select_city_layout);

		// Extras are read before `initView`, because `initView` branches on `actfrom`.
		isSelectRange = getIntent().getIntExtra("isSelectRange", 0);
		actfrom = getIntent().getIntExtra("from", 0);
		// Must run before `initView`, which sets `titleTv`.
		initParentView();
		initView();
		// Comes after `initView`, since every listener target is assigned there.
		initListener();
		getdata();
		SelectCityService.installCityDatas(this);
	}

	private void initListener() {
		hzBt.setOnClickListener(this);
		huzBt.setOnClickListener(this);
		sxBt.setOnClickListener(this);
		nbBt.setOnClickListener(this);
		jxBt.setOnClickListener(this);
		lsBt.setOnClickListener(this);
		qzBt.setOnClickListener(this);
		jhBt.setOnClickListener(this);
		wzBt.setOnClickListener(this);
		zsBt.setOnClickListener(this);
		tzBt.setOnClickListener(this);
		provinceBt.setOnClickListener(this);
		// The search button opens `MyWeatherActivity` instead of routing to this class's
		// `onClick`.
		searchBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(SelectCityActivity.this,
						MyWeatherActivity.class));
			}
		});
		// These buttons query by their tag and take the first match, through
		// `hotCityOnClickListener`. That field is initialised at construction, so it is non-null
		// here.
		shsBt.setOnClickListener(hotCityOnClickListener);
		ncsBt.setOnClickListener(hotCityOnClickListener);
		fzsBt.setOnClickListener(hotCityOnClickListener);
		hfsBt.setOnClickListener(hotCityOnClickListener);
		njsBt.setOnClickListener(hotCityOnClickListener);
		jnsBt.setOnClickListener(hotCityOnClickListener);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The result list appears for any non-empty text, but a query fires only from two
				// characters. For example, typing one character shows the list without searching,
				// and a second character triggers `searchCity`.
				if (s.length() > 0) {
					listView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.GONE);
				}
				if (s != null && s.length() > 1) {
					searchCity();
				}

			}
		});
		// Replaces the base class's plain finish, so that backing out still reports `RESULT_OK`.
		leftBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setResult(RESULT_OK);
				finish();
			}
		});
		expandListView.setOnGroupClickListener(new OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView arg0, View arg1,
					int arg2, long arg3) {
				// Hides the soft keyboard on any group tap.
				if (SelectCityActivity.this.getCurrentFocus() != null
						&& SelectCityActivity.this.getCurrentFocus()
								.getWindowToken() != null) {
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(SelectCityActivity.this
									.getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// Returning false leaves the default expand and collapse handling in place.
				return false;
			}
		});
	}

	private void getdata() {
		SelectCityService.getAreadata(this);

	}

	private void initView() {
		// The header is inflated with no parent, so its buttons are found on `head` rather than
		// through the activity.
		View head = LayoutInflater.from(this).inflate(
				R.layout.zj_city_layout_item, null);
		shsBt = head.findViewById(R.id.shs_id);
		fzsBt = head.findViewById(R.id.fzs_id);
		hfsBt = head.findViewById(R.id.hfs_id);
		ncsBt = head.findViewById(R.id.ncs_id);
		jnsBt = head.findViewById(R.id.jns_id);
		njsBt = head.findViewById(R.id.njs_id);

		hzBt = head.findViewById(R.id.hz_id);
		huzBt = head.findViewById(R.id.huz_id);
		sxBt = head.findViewById(R.id.sx_id);
		nbBt = head.findViewById(R.id.nb_id);
		jxBt = head.findViewById(R.id.jx_id);
		lsBt = head.findViewById(R.id.ls_id);
		qzBt = head.findViewById(R.id.qz_id);
		jhBt = head.findViewById(R.id.jh_id);
		wzBt = head.findViewById(R.id.wz_id);
		zsBt = head.findViewById(R.id.zs_id);
		tzBt = head.findViewById(R.id.tz_id);

		editText = findViewById(R.id.editText1);
		listView = findViewById(R.id.search_result_listview);
		searchBt = findViewById(R.id.search_bt);
		provinceBt = findViewById(R.id.province_all);
		expandListView = (ExpandableListView) findViewById(R.id.expandableListView1);
		areaNames = new ArrayList<AreaName>();

		// The header is attached only when `actfrom` is 0. Otherwise its buttons exist but are
		// never on screen.
		if (actfrom == 0) {
			expandListView.addHeaderView(head);
		} else {
			provinceBt.setVisibility(View.VISIBLE);
			findViewById(R.id.right_id).setVisibility(View.GONE);
		}

		// The adapter holds the same `areaNames` list that `onAreaSuccess` refills in place before
		// notifying.
		cityAdapter = new CityAdapter(expandListView, this, areaNames, this);
		expandListView.setAdapter(cityAdapter);
		expandListView.setGroupIndicator(null);
		titleTv.setText("选择城市");

	}

	private void showProgress() {
		// Created lazily and reused, but `onAreaSuccess` nulls it after dismissing, so the next
		// load builds a new one.
		if (proDialog == null) {
			proDialog = DialogUtil.progressDialog(this, "正在加载...");
		}
		proDialog.show();
	}

	private void initData(String city) {
		showProgress();
		SelectCityService.getAreaName(this, city, this);

	}

	private void initDistrict(String city) {
		showProgress();
		SelectCityService.getAreaDistrictName(this, city, this);
	}

	@Override
	public void onClick(View v) {
		String city = null;
		if (v.getId() == searchBt.getId()) {
			searchCity();
			return;
		}
		if (v.getId() == provinceBt.getId()) {
			// Whole-province choice: returns code 100 and clears any stored area.
			setResult(100);
			finish();
			AppConfig.getInistance(this).removeStoreValue("store_area_key");
			return;
		} else {

			// Resolves the label either from a `city_id` child of the clicked view or from the
			// view itself when it is a `TextView`.
			TextView textView = (TextView) v.findViewById(R.id.city_id);
			if (textView == null && v instanceof TextView) {
				textView = (TextView) v;
			}
			Object object = textView.getTag();
			// Untagged entries are matched by their text. "全省" returns code 100. In district mode
			// the name goes to `initDistrict`. Otherwise a path is built; for example, text "杭州"
			// becomes "area/浙江省_杭州.bin".
			if (object == null) {
				city = textView.getText().toString();
				if (!city.equals("全省")) {
					if (isSelectRange == 1) {
						initDistrict(city);
					} else {
						city = "area/浙江省_" + city + ".bin";
						initData(city);
					}
				} else {
					setResult(100);
					city = null;
					finish();
				}
			} else {
				// Tagged entries build the path from the tag, for example "area/<tag>.bin". Any of
				// the listed names inside it is rewritten to the paired form, so a path containing
				// "富阳区" ends up containing "富阳市".
				city = "area/" + object + ".bin";
				if (city.contains("富阳区")) {
					city = city.replace("富阳区", "富阳市");
				}
				if (city.contains("临安区")) {
					city = city.replace("临安区", "临安市");
				}
				if (city.contains("洞头区")) {
					city = city.replace("洞头区", "洞头县");
				}
				if (city.contains("奉化区")) {
					city = city.replace("奉化区", "奉化市");
				}
				if (city.contains("玉环市")) {
					city = city.replace("玉环市", "玉环县");
				}

				initData(city);
			}

		}

		// The stored value depends on the branch taken: null for "全省", the bare name for district
		// lookups, or the built path for tagged entries.
		if (isSelectRange == 1) {
			AppConfig.getInistance(this).saveStr("store_area_key", city);
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog's window from outliving the activity.
		if (proDialog != null) {
			proDialog.dismiss();
			proDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void searchCitiesSuccess(List<ChinaCity> cities) {

		// A null list leaves whatever adapter the result list already had.
		if (cities != null) {
			// The names array is filled in the same order as `cities`, so a clicked position
			// indexes the matching `ChinaCity`.
			String[] strs = new String[cities.size()];
			int i = 0;
			for (final ChinaCity chinaCity : cities) {
				strs[i++] = chinaCity.getAreaName();

			}
			listView.setAdapter(new TextAdapter(this, strs));
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					ChinaCity chinaCity = cities.get(position);
					AppCache.put("chinaCity", chinaCity);
					setResult(RESULT_OK);
					finish();
				}
			});
		}

	}

	@Override
	public void onAreaSuccess(AreaName areaName) {
		// The progress dialog is closed whether or not any data arrived.
		if (proDialog != null && proDialog.isShowing()) {
			proDialog.dismiss();
			proDialog = null;
		}
		if (areaName != null && areaName.getArea() != null) {

			// Contents are replaced in place so that the adapter's list reference stays valid.
			// Afterwards the first group is expanded if any group exists.
			areaNames.clear();
			for (AreaName an : areaName.getArea()) {
				areaNames.add(an);

			}
			cityAdapter.notifyDataSetChanged();
			if (expandListView != null && expandListView.getCount() > 0) {
				expandListView.expandGroup(0);
			}
		}
	}

	@Override
	public void onPolygonSuccess(AreaRange areaRange) {
		// The range goes back to the caller through `AppCache` under "areaRange".
		AppCache.put("areaRange", areaRange);
		setResult(RESULT_OK);
		finish();
	}

	public void searchCity() {
		String key = editText.getText().toString();
		// Passes this activity as listener, so results land in `searchCitiesSuccess`.
		if (key != null && key.length() > 0) {
			SelectCityService.getChinaCities(this, key, this);
		}
	}

	private OnClickListener hotCityOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is turned into text by concatenation, so a null tag becomes the query
			// "null".
			String cityId = v.getTag() + "";
			SelectCityService.getChinaCities(SelectCityActivity.this, cityId,
					new SelectCityListener() {

						@Override
						public void searchCitiesSuccess(List<ChinaCity> cities) {
							// An empty or null result leaves the screen open.
							if (cities != null && cities.size() > 0) {
								ChinaCity chinaCity = cities.get(0);
								AppCache.put("chinaCity", chinaCity);
								setResult(RESULT_OK);
								finish();
							}
						}

						@Override
						public void onAreaSuccess(AreaName areaName) {
						}

						@Override
						public void onPolygonSuccess(AreaRange areaRange) {
						}
					});
		}
	};

}
