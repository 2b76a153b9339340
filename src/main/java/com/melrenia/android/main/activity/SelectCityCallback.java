/*
 * Receives city-selection results from SelectCityService.SelectCityListener for a
 * MinuteRainActivity: an AreaRange, an AreaName, a list of ChinaCity and a HotCity. Three of its
 * four callbacks are native, and getHotCity has an empty Java body. fixHelper.fixfunc is called
 * when the class initializes.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.HotCity;
import com.melrenia.android.main.service.SelectCityService;

import java.util.List;

class SelectCityCallback  implements	SelectCityService.SelectCityListener{
	SelectCityCallback(MinuteRainActivity activity){
		
		this.activity = activity;
	}
	
	
	static{
		fixHelper.fixfunc(new int[]{18777, 18778, 18779, 18780});
	}
	
	MinuteRainActivity activity;
	
	/**
	 * 根据区域查询多边形
	 */
	@Override
	public native void onPolygonSuccess(AreaRange range);

	@Override
	public native void onAreaSuccess(AreaName area);
	

	@Override
	public native void searchCitiesSuccess(List<ChinaCity> cities);

	@Override
	public void getHotCity(HotCity hotCity) {
	}

}
