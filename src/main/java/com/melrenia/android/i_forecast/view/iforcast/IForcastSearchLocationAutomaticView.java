/*
 * Wires an address search box into an existing view and reports a chosen location through
 * TyphoonSearchLocationAutomaticViewListener. When built, it loads the device location on its own,
 * keeps it as the current selection and reverse-geocodes it to show "当前位置:" plus city, district
 * and street as the field hint. The search button calls submit(): an empty field reports the
 * stored location as current, and text of two or more characters is geocoded and reported as
 * selected. The listener is called without a null check, so it must be non-null.
 */
package com.melrenia.android.i_forecast.view.iforcast;

import android.app.Activity;
import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melrenia.android.i_forecast.common.AppMothod;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.i_forecast.service.LocationService;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AsyncLocationLoader;

public class IForcastSearchLocationAutomaticView implements View.OnClickListener {
	public interface TyphoonSearchLocationAutomaticViewListener {
		public void onSelectLocation(Location selectLocation);//选择

		public void onCurrentLocation(Location selectLocation);//当前位置
	};
	private Location selectLocation;
	private Activity context;
	
	private EditText searchEt;
	
	private Button searchBt;
	
	
	private View view;
	
	private TyphoonSearchLocationAutomaticViewListener typhoonSearchLocationAutomaticViewListener;
	
	
	/**
	 * Nothing is bound when view is null, and submit() would then fail on the missing field.
	 */
	public IForcastSearchLocationAutomaticView(View view,Activity context,TyphoonSearchLocationAutomaticViewListener typhoonSearchLocationAutomaticViewListener) {
		super();
		this.view=view;
		this.context = context;
		this.typhoonSearchLocationAutomaticViewListener=typhoonSearchLocationAutomaticViewListener;
		initView(view);
	}

	
	
	
	private void initView(View view){
		if(view!=null){
			searchEt=(EditText)view.findViewById(R.id.address_et_id);
			searchBt=(Button)view.findViewById(R.id.search_bt);
			searchBt.setOnClickListener(this);
			initLocation();
		}
	}
	
	
	private void initLocation() { 
		AsyncLocationLoader locationLoader = new AsyncLocationLoader();
		locationLoader.loadLocation(context, new AsyncLocationLoader.LocationCallback() {
			@Override
			public void locationLoaded(Location location) {
				// The device location is stored before the address lookup, so submit() can use it
				// even if reverse geocoding returns nothing.
				selectLocation = location;
				LocationService.requestLocationAddress(location,
						new LocationService.BaiduAddressListener() {
							@Override
							public void onSuccess(BaiduAddress resultObject) {
								// The hint is only set when the address and its component both
								// came back.
								if (resultObject != null
										&& resultObject.getAddressComponent() != null) {
									BaiduAddress.AddressComponent addressComponent = resultObject
											.getAddressComponent();
									searchEt.setHint("当前位置:"+addressComponent.getCity()
											+ addressComponent.getDistrict()
											+ addressComponent.getStreet());
								}
							}
						});
			}
		});
	}

	/**
	 * 手动输入请求地理位置回调
	 */
	private void showLocation(String address) {
		LocationService.requestLocationByAddress(address,
				new LocationService.AddressLocationListener() {
					@Override
					public void onSelection(Location location) {
						// A searched location replaces the device location, so a later empty
						// submit reports the searched one.
						selectLocation = location;
						typhoonSearchLocationAutomaticViewListener.onSelectLocation(selectLocation);
					}
				});
	}

	public void submit() {
		String address = searchEt.getText().toString();
		if (AppMothod.isEmpty(address)) {
			// 执行加载默认当前选择
			typhoonSearchLocationAutomaticViewListener.onCurrentLocation(selectLocation);
		} else {
			// A single character shows a toast and starts no lookup.
			if (address.length() < 2) {
				Toast.makeText(context, "请至少输入两个字符搜索", Toast.LENGTH_LONG).show();
			} else {
				showLocation(address);// 定位城市
			}
		}
	}

	@Override
	public void onClick(View v) {
		submit();
	}
	
	

}
