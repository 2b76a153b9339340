/*
 * Keeps the Context given at construction, next to fields for a map view and a map view
 * controller. Its two private init methods have empty bodies.
 */
package com.melrenia.android.typhoon.view.map;

import android.content.Context;

import com.esri.android.map.MapView;
import com.melrenia.android.gis.controller.GIMapViewController;

public class CenterMapLayoutView {
    private Context context;
    private MapView mapView;
    private GIMapViewController mapViewController;

    public CenterMapLayoutView(Context c) {
        this.context = c;
    }

    private void initMapView() {
    }

    private void initMapViewListener() {
    }

}
