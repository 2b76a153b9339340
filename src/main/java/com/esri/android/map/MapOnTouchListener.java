/*
 * Handles touches on a MapView at two levels: onTouch receives every raw event for the view, and
 * the MapGestureDetector.OnGestureListener callbacks receive the gestures the detector recognises.
 * The fields keep state across events: start and last positions, pinch span, distance, angle and
 * centre, pointer counts, and the drag, fling, pinch and rotate flags.
 */
package com.esri.android.map;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

/**
 * Handles user interaction with the MapView. This class implements {@code OnTouchListener}
 * to intercept the 'touch' events and provide interaction functionality.
 * 
 */
public class MapOnTouchListener implements View.OnTouchListener,
		MapGestureDetector.OnGestureListener {

	/**
	 * Public, static and not final, so any code may change these and the new value applies to
	 * every instance. The static block sets them to 60 and 5 after the fixHelper call.
	 */
	public static int PINCH_ZOOM_TOLERANECE_INDEGREE;
	public static int SENSITIVITY_TOLERANCE_INPIXEL;

	static {
		fixHelper.fixfunc(new int[]{945, 946, 947, 948, 949, 950, 951, 952, 953, 954, 955, 956, 957, 958, 959, 960});
		PINCH_ZOOM_TOLERANECE_INDEGREE = 60;
		SENSITIVITY_TOLERANCE_INPIXEL = 5;
	}

	public MapOnTouchListener(Context context, MapView mapView) {
		// Assigned before a(context) runs, so the setup done there can already read mapView.
		this.mapView = mapView;
		a(context);
	}

	private native void a(Context context);
	
	MapView mapView;
	MapGestureDetector gestureDetector;

	private float startX, startY, lastX, lastY;

	private float lastSpan;

	private double lastDistance;

	private boolean isPinching;

	private boolean isRotating;

	private float centerX, centerY;

	private boolean isFling;

	private boolean isDragging;

	private int pointerCount, lastPointerCount;

	private boolean isEnabled;

	double pinchStartDistance;

	private double pinchStartAngle;

	/**
	 * Under the View.OnTouchListener contract, returning true consumes the event, and the view's
	 * own onTouchEvent is then not called for it.
	 */
	@Override
	public native boolean onTouch(View v, MotionEvent evt);

	private native boolean a(float startX, float startY, float endX,
			float endY);

	private native double b(float startX0, float startY0,
			float startX1, float startY1);

	private native float c(float startX0, float startY0,
			float startX1, float startY1);

	@Override
	public native boolean onSingleTap(MotionEvent evt);

	@Override
	public native boolean onDragPointerMove(MotionEvent from, MotionEvent to);

	@Override
	public native boolean onDragPointerUp(MotionEvent from, MotionEvent to);

	@Override
	public native boolean onDoubleTap(MotionEvent evt);

	@Override
	public native boolean onFling(MotionEvent from, MotionEvent to, float velocityX,
			float velocityY);

	@Override
	public native void onLongPress(MotionEvent evt);

	@Override
	public native void onMultiPointersSingleTap(MotionEvent evt);

	@Override
	public native boolean onPinchPointersDown(MotionEvent evt);

	@Override
	public native boolean onPinchPointersMove(MotionEvent evt);

	@Override
	public native boolean onPinchPointersUp(MotionEvent evt);
}
