package com.esri.core.internal.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ali.fixHelper;

/**
 * Gesture listener for the ViewGallery passed to its constructor. As a SimpleOnGestureListener it
 * also receives double tap and confirmed single tap callbacks, which plain OnGestureListener
 * lacks.
 */
class ViewGallery$1 extends GestureDetector.SimpleOnGestureListener {
	ViewGallery gallery;

	static {
		fixHelper.fixfunc(new int[]{21200, 21201, 21202, 21203, 21204, 21205, 21206, 21207, 21208});
	}

	ViewGallery$1(ViewGallery viewgallery) {
		gallery = viewgallery;
	}

	/**
	 * Looks at vertical velocity only.
	 */
	private native boolean checkVelocity(float velocityY);

	@Override
	public native boolean onDoubleTap(MotionEvent event);

	@Override
	public native boolean onDown(MotionEvent event);

	@Override
	public native boolean onFling(MotionEvent event1, MotionEvent event2,
			float velocityX, float velocityY);

	@Override
	public native void onLongPress(MotionEvent event);

	@Override
	public native boolean onScroll(MotionEvent event1, MotionEvent event2,
			float distanceX, float distanceY);

	@Override
	public native void onShowPress(MotionEvent event);

	@Override
	public native boolean onSingleTapConfirmed(MotionEvent event);

}
