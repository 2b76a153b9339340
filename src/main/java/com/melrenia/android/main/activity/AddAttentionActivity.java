package com.melrenia.android.main.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ali.fixHelper;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.event.OnLongPressListener;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.layer.CustomMapLayer;
import com.melrenia.android.gis.view.GIMapView;
import com.melrenia.android.main.adapter.CityAdapter;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.service.SelectCityService;
import com.melrenia.android.main.service.UserService;

import java.util.List;

/**
 * This one object takes map long presses, view clicks and SelectCityService callbacks, so one
 * listener's work can change state that another listener reads.
 */
public class AddAttentionActivity extends BaseActivity implements OnLongPressListener,View.OnClickListener,SelectCityService.SelectCityListener{
	private GIMapView mMapView;
	private GraphicsLayer graphicsLayer;
	private GraphicsLayer markerLayer;
	private GraphicsLayer gridpointLayer;
	private CustomMapLayer customMapLayer;
	private GIMapViewController mapViewController;
	/**
	 * 搜索部分
	 */
	// 查询输入框
	private EditText searchEt;
	// 查询列表
	private ListView listView;
	private List<AreaName> areaNames;
	private CityAdapter cityAdapter;
	private Button searchBt;
	private UserService.SearchListener searchListener;
	// 当前位置Button
	private ImageButton im_locationbt;
	/**
	 * currentLocation and selectLocation are separate fields, so the device position and the
	 * chosen position can differ.
	 */
	private Location currentLocation;
	private Location selectLocation;
	private int selectId;
	private int markerId;

	// 注册本地方法的实现
	static {
		// This must finish before onCreate and any listener call, because those are all native.
		fixHelper.fixfunc(new int[]{22586, 22587, 22588, 22589, 22590, 22591, 22592, 22593, 22594, 22595, 22596, 22597,
				22598, 22599, 22600, 22601, 22602, 22603, 22604, 22605});
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);
	
	public native void initView();
	/**
	 * 启动获取地理位置
	 */
	private native void initLocation();
	
	public native void showSelectLocation(Location location);
	
	/**
	 * 显示位置信息
	 * @param location
	 */
	private native void showLocationInfo(Location location,int x,int y);
	
	public native void locationAction(View v);
	/**
	 * 显示位置信息
	 * @param location
	 */
	private native void showLocationInfo(Location location);
	
	private native void showLocation(String city);
	
	private native void initMap();

	/**
	 * MapView calls this with screen coordinates in pixels. The boolean reports whether the press
	 * was handled.
	 */
	@Override
	public native boolean onLongPress(float x, float y);

	@Override
	public native void onClick(View source);
    
	public native void searchCity();
	
	public native void submit();
	
	@Override
	public native void searchCitiesSuccess(List<ChinaCity> cities);

	@Override
	public native void onAreaSuccess(AreaName areaName);
	
	@Override
	public native void onPolygonSuccess(AreaRange areaRange);

	@Override
	public native void onPause();

	@Override
	public native void onResume();

	public native Location getSelectLocation();
}
