/*
 * Lets the user pick a point of interest on a map and hands its coordinates and address to
 * EditAttentionActivity. A location comes from the device fix, a long press on the map, or a city
 * chosen from search results. The last two set selectLocation, which getSelectLocation prefers
 * over currentLocation. Both kinds of position are drawn as picture markers in markerLayer and
 * tracked by markerId and selectId, so each new marker replaces the old one of its kind. Address
 * lookups fill the search field, and SelectCityService calls back into this activity with search
 * results and the provincial boundary.
 */
package com.melrenia.android.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.runtime.ArcGISRuntime;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.layer.CustomMapLayer;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.gis.view.GIMapView;
import com.melrenia.android.main.R;
import com.melrenia.android.main.adapter.CityAdapter;
import com.melrenia.android.main.adapter.TextAdapter;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.HotCity;
import com.melrenia.android.main.service.LocationService;
import com.melrenia.android.main.service.SelectCityService;
import com.melrenia.android.main.service.UserService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddAttentionActivity extends BaseActivity implements OnLongPressListener,View.OnClickListener,SelectCityService.SelectCityListener{
	private GIMapView mMapView;
	/**
	 * Holds the dashed boundary outlines added in onPolygonSuccess.
	 */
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
	/**
	 * Refilled in onAreaSuccess, which replaces any earlier entries.
	 */
	private List<AreaName> areaNames;
	private CityAdapter cityAdapter;
	private Button searchBt;
	private UserService.SearchListener searchListener;
	// 当前位置Button
	private ImageButton im_locationbt;
	/**
	 * Last device fix; it stays null until the first non-null fix arrives.
	 */
	private Location currentLocation;
	/**
	 * Place chosen by long press or search; null means nothing is chosen, and locationAction sets
	 * it back to null.
	 */
	private Location selectLocation;
	/** 选中位置、当前位置标注在 markerLayer 中的 id，-1 表示还没有标注 */
	private int selectId = -1;
	private int markerId = -1;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{22586, 22587, 22588, 22589, 22590, 22591, 22592, 22593, 22594, 22595, 22596, 22597,
				22598, 22599, 22600, 22601, 22602, 22603, 22604, 22605});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_attention);
		//设置 ArcGIS 客户端 ID
		ArcGISRuntime.setClientId("YOUR_ARCGIS_CLIENT_ID");
		// initLocation runs last because its callback draws into markerLayer, which only exists
		// after initMap.
		initParentView();
		initView();
		initMap();
		initLocation();
	}
	
	public void initView() {
		setToptitle("添加关注点", this);
		homeBt.setVisibility(View.GONE);
		searchEt = (EditText) findViewById(R.id.address_et_id);
		listView = (ListView) findViewById(R.id.search_result_listview);
		searchBt = (Button) findViewById(R.id.search_bt);
		im_locationbt = (ImageButton) findViewById(R.id.i_location_bt);
		areaNames = new ArrayList<AreaName>();
		searchBt.setOnClickListener(this);
		im_locationbt.setOnClickListener(this);
		findViewById(R.id.navicat_bt).setOnClickListener(this);
		// The result list stays hidden until searchCitiesSuccess receives a non-empty list.
		listView.setVisibility(View.GONE);
	}
	/**
	 * 启动获取地理位置
	 */
	private void initLocation() {
		new AsyncLocationLoader().loadLocation(this,
				new AsyncLocationLoader.LocationCallback() {
					@Override
					public void locationLoaded(Location location) {
						// A null fix is ignored, leaving currentLocation and the map unchanged.
						if (location == null) {
							return;
						}
						currentLocation = location;
						showLocationInfo(location);
						// Without a chosen place yet, the address field shows where the user is.
						if (selectLocation == null) {
							LocationService.requestLocationAddress(location,
									new LocationService.AddressListener() {
										@Override
										public void onSuccess(String address) {
											// selectLocation is checked again when the address
											// arrives, because the user may have picked a place in
											// the meantime; commas are stripped before display, so
											// "a,b" becomes "ab".
											if (address != null && selectLocation == null) {
												showLocation(address.replace(",", ""));
											}
										}
									});
						}
					}
				});
	}
	
	/**
	 * 选中一个位置：标注在地图上，并查询地址填入地址框
	 */
	public void showSelectLocation(final Location location) {
		if (location == null) {
			return;
		}
		// Set before the lookup so that the callback can tell whether this is still the latest
		// selection.
		selectLocation = location;
		// Passing the current selectId makes the previous selection marker disappear before the
		// new one is added.
		showLocationInfo(location, R.drawable.select_mark_small, selectId);
		LocationService.requestLocationAddress(location,
				new LocationService.BaiduAddressListener() {
					@Override
					public void onSuccess(BaiduAddress address) {
						// Only the latest selection's address is shown.
						if (location != selectLocation) {
							return;
						}
						// An empty full address leaves the field's text as it was.
						if (!AppMothod.isEmpty(address.getFullAddress())) {
							showLocation(address.getFullAddress());
						}
					}
				});
	}
	
	/**
	 * 显示位置信息：markerId 为要替换的标注（-1 表示没有），resId 为 mark_small 时是当前位置，否则是选中位置
	 * @param location
	 */
	private void showLocationInfo(Location location,int resId,int markerId) {
		if (location == null)
			return;
		Drawable symbol = getResources().getDrawable(resId);
		PictureMarkerSymbol pSymbol = new PictureMarkerSymbol(symbol);
		// The picture's lower edge, not its centre, marks the place.
		pSymbol.setOffsetY(symbol.getIntrinsicHeight() / 2);
		// AgsTools.locationToMercator turns the Location into the map point that the graphic is
		// placed at.
		Graphic graphic = new Graphic(AgsTools.locationToMercator(location), pSymbol);
		// The old marker is removed by its id before the new one is added, so the layer keeps at
		// most one marker of each kind as long as callers pass the matching id.
		if (markerId != -1)
			markerLayer.removeGraphic(markerId);
		// The drawable decides which kind of marker this is: mark_small is the current position,
		// and any other resource is the selection. The parameter markerId shadows the field, so
		// this. is needed to store the new id.
		if (resId == R.drawable.mark_small) {
			this.markerId = markerLayer.addGraphic(graphic);
		} else {
			this.selectId = markerLayer.addGraphic(graphic);
		}
	}
	
	/**
	 * 回到当前位置：放大到当前位置并取消选中的位置；还没有定位时重新定位
	 */
	public void locationAction(View v) {
		// With no fix yet, the button restarts location instead of zooming.
		if (currentLocation == null) {
			initLocation();
			return;
		}
		// Clearing the selection makes getSelectLocation fall back to currentLocation and lets
		// showLocationInfo remove the selection marker.
		selectLocation = null;
		Point point = AgsTools.locationToMercator(currentLocation);
		// Zooms to index 14 of the base layer's resolutions array, centred on the device position.
		mMapView.zoomToResolution(point, customMapLayer.resolutions[14]);
		showLocationInfo(currentLocation);
	}
	/**
	 * 显示当前位置标注；没有选中位置时去掉选中标注
	 * @param location
	 */
	private void showLocationInfo(Location location) {
		// Redraws the current-position marker and then removes the selection marker only when
		// nothing is selected. When a place is selected, both markers stay.
		showLocationInfo(location, R.drawable.mark_small, markerId);
		if (selectLocation == null && selectId != -1) {
			markerLayer.removeGraphic(selectId);
			selectId = -1;
		}
	}
	
	/**
	 * 在地址框中显示地址
	 */
	private void showLocation(String city) {
		searchEt.setText(city);
		// Moves the cursor to the end of the new text.
		searchEt.setSelection(searchEt.getText().length());
	}
	
	private void initMap() {
		mMapView = (GIMapView) findViewById(R.id.map_iforecast);
		customMapLayer = new CustomMapLayer();
		// The view's extent is taken from the base layer before that layer is added.
		mMapView.setExtent(customMapLayer.getExtent());
		mMapView.addLayer(customMapLayer);
		// Drawing order follows the order layers are added: base map, boundary, markers, then grid
		// points on top.
		graphicsLayer = new GraphicsLayer(GraphicsLayer.RenderingMode.STATIC);
		markerLayer = new GraphicsLayer(GraphicsLayer.RenderingMode.STATIC);
		gridpointLayer = new GraphicsLayer(GraphicsLayer.RenderingMode.STATIC);
		mMapView.addLayer(graphicsLayer);
		mMapView.addLayer(markerLayer);
		mMapView.addLayer(gridpointLayer);
		mapViewController = new GIMapViewController(mMapView);
		mMapView.setMinScale(customMapLayer.getMinScale());
		mapViewController.zoomInZhejian();
		// Long presses are routed to onLongPress, which turns the pressed point into the
		// selection.
		mMapView.setOnLongPressListener(this);
		// 浙江省边界
		SelectCityService.getAreaDistrictName(this, "浙江省", this);
	}

	/**
	 * MapView calls this with screen coordinates in pixels. The pressed point becomes the
	 * selection; the press is not consumed.
	 */
	@Override
	public boolean onLongPress(float x, float y) {
		// toMapPoint gives the pressed point in map coordinates, and mercatroToLocation converts
		// it back to a Location for showSelectLocation.
		showSelectLocation(AgsTools.mercatroToLocation(mMapView.toMapPoint(x, y)));
		return false;
	}

	@Override
	public void onClick(View source) {
		// Dispatches on view id; these are the three ids that initView registers this activity
		// for.
		switch (source.getId()) {
		case R.id.search_bt:
			searchCity();
			break;
		case R.id.i_location_bt:
			locationAction(source);
			break;
		case R.id.navicat_bt:
			submit();
			break;
		default:
			break;
		}
	}
    
	/**
	 * 按地址框中的名称查找城市，结果在 searchCitiesSuccess 中列出
	 */
	public void searchCity() {
		// The input is trimmed, so text made only of spaces counts as empty and shows the toast.
		String name = searchEt.getText().toString().trim();
		if (AppMothod.isEmpty(name)) {
			Toast.makeText(this, "请输入要查找的地名", Toast.LENGTH_SHORT).show();
			return;
		}
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when some view has focus and that view is attached to a
		// window.
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// This activity is passed as the listener, so the results arrive in searchCitiesSuccess.
		SelectCityService.getChinaCities(this, name, this);
	}
	
	/**
	 * 用选中的位置（没有选中时为当前位置）和地址框中的地址编辑关注点
	 */
	public void submit() {
		// Falls back to the device position when nothing is selected, so the toast appears only
		// when both positions are null.
		Location location = getSelectLocation();
		if (location == null) {
			Toast.makeText(this, "请长按地图或搜索选择关注点", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(this, EditAttentionActivity.class);
		intent.putExtra("lat", location.getLatitude());
		intent.putExtra("lon", location.getLongitude());
		// The address is sent as it stands in the field, including any edits the user made after a
		// lookup filled it.
		intent.putExtra("adr", searchEt.getText().toString());
		startActivity(intent);
		// Finishing removes this screen from the back stack, so backing out of
		// EditAttentionActivity does not return here.
		finish();
	}
	
	/**
	 * 列出找到的城市，点击后选中该城市并移到该处
	 */
	@Override
	public void searchCitiesSuccess(final List<ChinaCity> cities) {
		// A null or empty result hides any previous result list.
		if (cities == null || cities.size() == 0) {
			listView.setVisibility(View.GONE);
			Toast.makeText(this, "没有找到该地点", Toast.LENGTH_SHORT).show();
			return;
		}
		// Names are copied in list order, so a row's position in the ListView indexes the same
		// city in cities.
		String[] names = new String[cities.size()];
		for (int i = 0; i < cities.size(); i++) {
			names[i] = cities.get(i).getAreaName();
		}
		listView.setAdapter(new TextAdapter(this, names));
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list hides on every tap; a city without a location does nothing further.
				listView.setVisibility(View.GONE);
				Location location = cities.get(position).getLocation();
				if (location == null) {
					return;
				}
				// Zooms to index 10 of the resolutions array before the point is selected, whereas
				// locationAction uses index 14.
				mMapView.zoomToResolution(AgsTools.locationToMercator(location),
						customMapLayer.resolutions[10]);
				showSelectLocation(location);
			}
		});
	}

	@Override
	public void onAreaSuccess(AreaName areaName) {
		// A null result or a null area list leaves areaNames untouched; otherwise its contents are
		// replaced.
		if (areaName != null && areaName.getArea() != null) {
			areaNames.clear();
			for (AreaName area : areaName.getArea()) {
				areaNames.add(area);
			}
		}
	}
	
	/**
	 * 显示省界
	 */
	@Override
	public void onPolygonSuccess(AreaRange areaRange) {
		if (areaRange == null) {
			return;
		}
		List<Graphic> graphics = new ArrayList<Graphic>();
		// A list of polygons takes precedence, and the single polygon is used only when that list
		// is null. Each outline gets its own dashed line symbol in semi-transparent red, 0.2 wide.
		if (areaRange.getPolygons() != null) {
			for (Polygon p : areaRange.getPolygons()) {
				SimpleLineSymbol lineSymbol = new SimpleLineSymbol(
						Color.parseColor("#88ff0000"), 0.2f);
				lineSymbol.setStyle(SimpleLineSymbol.STYLE.DASH);
				graphics.add(new Graphic(p, lineSymbol));
			}
		} else if (areaRange.getPolygon() != null) {
			SimpleLineSymbol lineSymbol = new SimpleLineSymbol(
					Color.parseColor("#88ff0000"), 0.2f);
			lineSymbol.setStyle(SimpleLineSymbol.STYLE.DASH);
			graphics.add(new Graphic(areaRange.getPolygon(), lineSymbol));
		}
		// When neither the list nor the single polygon is present, an empty array is added and
		// nothing is drawn.
		graphicsLayer.addGraphics(graphics.toArray(new Graphic[graphics.size()]));
	}

	/**
	 * 本界面不显示热门城市
	 */
	@Override
	public void getHotCity(HotCity hotCity) {
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Returns the selected place if there is one, otherwise the device fix, which may also be
	 * null.
	 */
	public Location getSelectLocation() {
		if (selectLocation != null)
			return selectLocation;
		else
			return currentLocation;
	}
}
