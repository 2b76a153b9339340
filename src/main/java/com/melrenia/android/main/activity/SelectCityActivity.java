/*
 * City picker that shows areas in an expandable list, offers hot-city and province buttons, and
 * searches cities by typed name. Area data, hot cities and search results arrive through
 * SelectCityService.SelectCityListener callbacks on this activity. A chosen city is put in
 * AppCache under "chinaCity" and an area polygon under "areaRange". The activity then finishes
 * with RESULT_OK so the caller can read the cache. The "from" extra decides whether the hot-city
 * header is shown, and onAreaSuccess dismisses the progress dialog shown before areas load.
 */
package com.melrenia.android.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.main.adapter.CityAdapter;
import com.melrenia.android.main.adapter.TextAdapter;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.HotCity;
import com.melrenia.android.main.service.SelectCityService;
import com.melrenia.android.main.view.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择界面
 *
 */
public class SelectCityActivity extends ParentActivity implements View.OnClickListener,SelectCityService.SelectCityListener{
	/**
	 * The six hot-city buttons get their labels and tags from getHotCity. The eleven others carry
	 * a ",<city>" tag in the layout and pick that city in onClick.
	 */
	private Button shsBt,fzsBt ,ncsBt,hfsBt,njsBt,jnsBt,
       	  hzBt,huzBt,sxBt,nbBt,jxBt,lsBt,
	      qzBt,jhBt,wzBt,zsBt,tzBt;
	private EditText editText ;
	 /**
	  * This same list instance is handed to cityAdapter. onAreaSuccess refills it in place and
	  * notifies the adapter; replacing the reference would cut it off from the list.
	  */
	 private List<AreaName> areaNames;
	private CityAdapter cityAdapter;
	private AreaName areaName ;
	private ExpandableListView expandListView;

  	/**
  	 * Read from the isSelectRange extra; a value of 1 also saves a tapped area under
  	 * store_area_key.
  	 */
  	private int isSelectRange = 0;
  	/**
  	 * Read from the "from" extra. A value of 0 adds the hot-city header to the list; any other
  	 * value shows provinceBt and hides right_id instead.
  	 */
  	private int actfrom=0;
  	private ListView listView;
  	private InputMethodManager manager;
  	
  	/**
	 * 进度条
	 */
	private Dialog proDialog;
	private Button searchBt;
	
	/**
	 * 选择省份
	 */
	private Button provinceBt;
  	
  	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must come before setContentView; requesting a window feature after the content is added
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
		setContentView(R.layout.select_city_layout);
		// Both extras are read before initView, which branches on actfrom.
		isSelectRange=getIntent().getIntExtra("isSelectRange", 0);
		actfrom = getIntent().getIntExtra("from", 0);
		initParentView();
		initView();
		initListener();
		
		initData("area/Area.json");
	}
	
	@SuppressWarnings("unchecked")
	private void initView() {
		// The header view is inflated and its buttons are found even when it is not added to the
		// list, so initListener can set listeners on them in both modes.
		View view = LayoutInflater.from(this).inflate(R.layout.zj_city_layout_item, null);
		shsBt   =(Button) view.findViewById(R.id.shs_id);
		fzsBt   =(Button) view.findViewById(R.id.fzs_id);
		hfsBt   =(Button) view.findViewById(R.id.hfs_id);
		ncsBt   =(Button) view.findViewById(R.id.ncs_id);
		jnsBt   =(Button) view.findViewById(R.id.jns_id);
		njsBt   =(Button) view.findViewById(R.id.njs_id);
		// The six hot-city buttons are assigned just above, before this request, so the getHotCity
		// callback can fill them in.
		SelectCityService.getHotcity(this);
		hzBt=(Button) view.findViewById(R.id.hz_id);
		huzBt=(Button) view.findViewById(R.id.huz_id);
		sxBt=(Button) view.findViewById(R.id.sx_id);
		nbBt=(Button) view.findViewById(R.id.nb_id);
		jxBt=(Button) view.findViewById(R.id.jx_id);
		lsBt=(Button) view.findViewById(R.id.ls_id);
		qzBt=(Button) view.findViewById(R.id.qz_id);
		jhBt=(Button) view.findViewById(R.id.jh_id);
		wzBt=(Button) view.findViewById(R.id.wz_id);
		zsBt=(Button) view.findViewById(R.id.zs_id);
		tzBt=(Button) view.findViewById(R.id.tz_id);
		
		editText = (EditText) findViewById(R.id.editText1);
		listView = (ListView) findViewById(R.id.search_result_listview);
		searchBt = (Button) findViewById(R.id.search_bt);
		
		provinceBt = (Button) findViewById(R.id.province_all);
		expandListView = (ExpandableListView) findViewById(R.id.expandableListView1);
		
		areaNames = new ArrayList<>();
		if(actfrom==0){
			expandListView.addHeaderView(view);
		}else{
			provinceBt.setVisibility(View.VISIBLE);
			findViewById(R.id.right_id).setVisibility(View.GONE);
		}
		// hotCityOnClickListener is also handed to the adapter, so list cells can use the same
		// tag-based city lookup.
		cityAdapter = new CityAdapter(expandListView,this, areaNames,hotCityOnClickListener);
		expandListView.setAdapter(cityAdapter);
		// 设置一个分组图表什么都不显示
		expandListView.setGroupIndicator(null);
		titleTv.setText("选择城市");
		// 实例化获得输入法
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// Tapping the header outside its buttons hides the soft keyboard.
		view.setOnClickListener(new View.OnClickListener() {
		    
		    @Override
		    public void onClick(View v) {
			if(getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null){
			    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							    InputMethodManager.HIDE_NOT_ALWAYS);
			    }
		    }
		});
		expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Hides the keyboard on any group tap; returning false keeps the default expand or
				// collapse of that group.
				if(getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null){
				    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								    InputMethodManager.HIDE_NOT_ALWAYS);
				    }
				return false;
			}
		});
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	// 为按钮设置监听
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
		searchBt.setOnClickListener(this);
		
		shsBt.setOnClickListener(hotCityOnClickListener);
		ncsBt.setOnClickListener(hotCityOnClickListener);
		fzsBt.setOnClickListener(hotCityOnClickListener);
		hfsBt.setOnClickListener(hotCityOnClickListener);
		njsBt.setOnClickListener(hotCityOnClickListener);
		jnsBt.setOnClickListener(hotCityOnClickListener);
		
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Example: typing "a" shows the result list but sends no query; from the second
				// character on, every edit calls searchCity. Clearing the text hides the list.
				if(arg0.length()>0){
					listView.setVisibility(View.VISIBLE);
				}else{
					listView.setVisibility(View.GONE);
				}
				if(arg0!=null && arg0.length()>1){
					searchCity();
				}
			}
		});
		
		// Back finishes without setResult, so the caller receives RESULT_CANCELED.
		leftBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    finish();
			}
		});
	}
	
	/**
	 * 显示进度条
	 */
	private void showProgress(){
		 // The dialog is built once and reused; onAreaSuccess and onDestroy set it to null so the
		 // next call builds a fresh one.
		 if(proDialog == null){
			 proDialog = DialogUtil.progressDialog(this,"正在加载...");
		 }
		 proDialog.show();
	}
	
	/**
	 * 初使话数据
	 */
	private void initData(String filePath){
	    showProgress();
	    SelectCityService.getAreadata(this);
	}
	
	/**
	 * 显示地图区域
	 * @param districtName
	 */
	private void initDistrict(String districtName){
	    showProgress();
	    // The activity itself is passed as the listener.
	    SelectCityService.getAreaDistrictName(this,districtName,this);
	}

	/**
	 * actionListener
	 */
	@Override
	public void onClick(View view) {
	    // The search button is handled first because it has no city_id child. Any other click
	    // with one has its tag become "area/<tag>.bin".
	    if(view.getId()==searchBt.getId()){
		searchCity();
		return;
	    }
		TextView cityName = (TextView) view.findViewById(R.id.city_id);
		// The province buttons have no city_id child: each picks the city it names, as that
		// city's cell in the list does (tag ",<city>").
		if (cityName == null) {
			hotCityOnClickListener.onClick(view);
			return;
		}
		String tag = (String) cityName.getTag();
		String district = null; // 区域的字符串串
		if (tag != null) {
			district = "area/" + tag + ".bin";
			initData(district);
		}
		// 是否要重新设置选择了区域，设置为是
		if(isSelectRange==1){
			AppConfig.getInistance(this).saveStr("store_area_key", district);
		}
	}
	@Override
	protected void onDestroy() {
	    // Dismissing here keeps a dialog that is still showing from outliving the activity's
	    // window.
	    if(proDialog!=null){
		proDialog.dismiss();
		proDialog=null;
	    }
	    super.onDestroy();
	}
	
	@Override
	public void onAreaSuccess(AreaName areas) {
	    // proDialog is cleared only if it is showing. When areas or its list is null, the area
	    // list stays as it was.
	    if(proDialog!=null && proDialog.isShowing()){
		proDialog.dismiss();
		proDialog=null;
	    }
	    if(areas!=null && areas.getArea()!=null){
			// The groups are copied into areaNames rather than replacing it. The first group is
			// then expanded when the list has any rows.
			areaNames.clear();
			for (AreaName area : areas.getArea()) {
				areaNames.add(area);
			}
			cityAdapter.notifyDataSetChanged();
			if(expandListView!=null && expandListView.getCount()>0){
			    expandListView.expandGroup(0);
			}
	    }
	}
	
	@Override
	public void onPolygonSuccess(AreaRange areaRanage) {
		// The polygon goes to AppCache under "areaRange" for the caller to read after RESULT_OK.
		AppCache.put("areaRange", areaRanage);
		setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * 获取热门城市成功回调
	 */
	@Override
	public void getHotCity(HotCity hotCity) {
		// Expects at least six popular cities; fewer throw IndexOutOfBoundsException. Indexes 0 to
		// 5 map, in order, to shsBt, ncsBt, fzsBt, hfsBt, njsBt and jnsBt. Each tag is the value
		// that hotCityOnClickListener later parses.
		shsBt.setText(hotCity.getPopularCities().get(0).getName());
		shsBt.setTag(hotCity.getPopularCities().get(0).getValue());
		ncsBt.setText(hotCity.getPopularCities().get(1).getName());
		ncsBt.setTag(hotCity.getPopularCities().get(1).getValue());
		fzsBt.setText(hotCity.getPopularCities().get(2).getName());
		fzsBt.setTag(hotCity.getPopularCities().get(2).getValue());
		hfsBt.setText(hotCity.getPopularCities().get(3).getName());
		hfsBt.setTag(hotCity.getPopularCities().get(3).getValue());
		njsBt.setText(hotCity.getPopularCities().get(4).getName());
		njsBt.setTag(hotCity.getPopularCities().get(4).getValue());
		jnsBt.setText(hotCity.getPopularCities().get(5).getName());
		jnsBt.setTag(hotCity.getPopularCities().get(5).getValue());
    }

	/**
	 * 查找地区
	 */
	public void searchCity(){
		String cityStr = editText.getText().toString();
		// The query passes this activity as the listener, so results come back to
		// searchCitiesSuccess.
		if(cityStr!=null && cityStr.length()>0)
			SelectCityService.getChinaCities(this,cityStr,this);
		else
			Toast.makeText(this, "请输入城市名称", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 搜索到城市后返回
	 */
	@Override
	public void searchCitiesSuccess(final List<ChinaCity> cities) {
		if (cities != null) {
			// names is built in the same order as cities, so the position of the tapped row
			// indexes cities directly. A null list leaves the previous results on screen.
			String[] names = new String[cities.size()];
			int i = 0;
			for (ChinaCity city : cities) {
				names[i++] = city.getAreaName();
			}

			listView.setAdapter(new TextAdapter(this, names));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					ChinaCity city = cities.get(arg2);
					Log.e("city", new Gson().toJson(city));
					// The chosen city is left in AppCache under "chinaCity" for the caller to read
					// after RESULT_OK.
					AppCache.put("chinaCity", city);
					setResult(RESULT_OK);
					finish();
				}

			});
		}
	}
	
	private View.OnClickListener hotCityOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
			// A view without a tag is ignored.
			String value=(String) v.getTag();
			if(value==null){
				return;
			}
			String cityname;
			// The city name is two characters cut from the tag. If the tag starts with a comma,
			// split(",")[0] is empty and characters 1 and 2 are taken, so ",xyzw" gives "xy".
			// Otherwise characters 4 and 5 are taken, so "0123456" gives "45". Tags shorter than 3
			// or 6 characters respectively throw StringIndexOutOfBoundsException.
			if(value.split(",")[0].length()==0){
			 cityname=	value.substring(1,3);
			}else{
				cityname=value.substring(4,6);
			}
			final String finalCityName=cityname;
			SelectCityService.getChinaCities(SelectCityActivity.this, cityname, new SelectCityService.SelectCityListener() {
				
				@Override
				public void searchCitiesSuccess(List<ChinaCity> chinaCityInfoItems) {
					if(chinaCityInfoItems!=null&&chinaCityInfoItems.size()>0){
						ChinaCity city;
						// When the name contains 西湖 and there are more than two matches, the third
						// match is taken; otherwise the first. An empty or null result does
						// nothing and the screen stays open.
						if(finalCityName.contains("西湖")&&chinaCityInfoItems.size()>2){
							city = chinaCityInfoItems.get(2);
						}else{
							city = chinaCityInfoItems.get(0);
						}
						
						Log.e("cityname", new Gson().toJson(city));
						// This is the same hand-off as a search pick: the city goes to AppCache
						// under "chinaCity" and the activity finishes with RESULT_OK.
						AppCache.put("chinaCity", city);
						setResult(RESULT_OK);
						SelectCityActivity.this.finish();
					}
				}
				
				@Override
				public void onPolygonSuccess(AreaRange areaRange) {
					
				}
				
				@Override
				public void onAreaSuccess(AreaName areaName) {
					
				}

				@Override
				public void getHotCity(HotCity hotCity) {
					
				}
			});
		}
	};
	}
