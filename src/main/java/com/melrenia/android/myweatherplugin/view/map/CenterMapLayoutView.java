/*
 * Stores the given context only; mapView and mapViewController are never assigned in this class,
 * and both init methods have empty bodies.
 */
package com.melrenia.android.myweatherplugin.view.map;

import android.content.Context;

import com.esri.android.map.MapView;
import com.melrenia.android.gis.controller.GIMapViewController;

/**
 * 地图view
 */
public class CenterMapLayoutView {

	private MapView mapView;
	private Context context;
	private GIMapViewController mapViewController;

	public CenterMapLayoutView(Context context) {
		this.context = context;
	}

	private void initMapView() {
	}

	private void initMapViewListener() {
	}

	
}
