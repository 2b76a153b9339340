/*
 * A map view whose touch interception can be switched off and which can jump to one fixed extent.
 * While the flag is false, onInterceptTouchEvent returns false, so the map never takes events away
 * from its child views.
 */
package com.melrenia.android.gis.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.esri.android.map.MapView;
import com.esri.core.geometry.Envelope;

public class GIMapView extends MapView {
	/**
	 * Starts true, so the view behaves like MapView until setTouch(false) is called.
	 */
	private boolean isTouch = true;

	public GIMapView(Context context) {
		super(context);
	}

	public GIMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GIMapView(Context context, AttributeSet attrs, int defstyle) {
		super(context, attrs, defstyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isTouch)
			return super.onInterceptTouchEvent(ev);
		return false;
	}

	public void setTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}

	/**
	 * 缩放到浙江视野
	 */
	public void zoomToZhejiang() {
		setExtent(new Envelope(13152289.5301284,3076290.6160689397,13587874.800499976,3671675.1521551856));
	}

}
