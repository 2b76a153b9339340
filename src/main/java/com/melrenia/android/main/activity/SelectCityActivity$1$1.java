/*
 * SelectCityService result listener created inside a SelectCityActivity$1 click listener. It keeps
 * that outer listener in this$1 rather than the activity, so it reaches SelectCityActivity through
 * SelectCityActivity$1.access$0. Four native callbacks receive an area name, a list of cities, an
 * area range and a hot city.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.HotCity;
import com.melrenia.android.main.service.SelectCityService;

import java.util.List;

class SelectCityActivity$1$1 implements
        SelectCityService.SelectCityListener {
    /**
     * The enclosing SelectCityActivity$1, set by the constructor.
     */
    SelectCityActivity$1 this$1;

    static {
        fixHelper.fixfunc(new int[]{9670, 9671, 9672, 9673});
    }

    SelectCityActivity$1$1(SelectCityActivity$1 outer) {
        this.this$1 = outer;
    }

	@Override
	public native void onAreaSuccess(AreaName areaName);

	
	/**
	 * Receives the full list of matching ChinaCity entries in one call.
	 */
	@Override
	public native void searchCitiesSuccess(List<ChinaCity> cities);

	
	@Override
	public native void onPolygonSuccess(AreaRange areaRange);

	
	/**
	 * Unlike the other callbacks, this one is named without an on or Success form, yet it is still
	 * a result delivery from the service.
	 */
	@Override
	public native void getHotCity(HotCity hotCity);

}
