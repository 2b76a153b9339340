/*
 * Turns raw touch events into map gestures. A caller feeds each MotionEvent to onTouchEvent, and
 * the detector reports taps, drags, flings, long presses and multi-pointer pinches to the
 * OnGestureListener given at construction. GestureEventHandler implements both Android
 * GestureDetector listener interfaces, so the platform detector held in gestureDetector can pass
 * single-pointer events to it. The flags and saved MotionEvents keep state from one event to the
 * next.
 */
package com.esri.android.map;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ali.fixHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class MapGestureDetector {
	/**
	 * Gestures with more than one pointer arrive through the three onPinchPointers callbacks and
	 * onMultiPointersSingleTap. onLongPress and onMultiPointersSingleTap return void, so they
	 * cannot report back whether the event was used.
	 */
	public interface OnGestureListener {
		public boolean onSingleTap(MotionEvent evt);

		public boolean onDragPointerMove(MotionEvent from, MotionEvent to);

		public boolean onDragPointerUp(MotionEvent from, MotionEvent to);

		public boolean onDoubleTap(MotionEvent evt);

		public boolean onFling(MotionEvent from, MotionEvent to,
				float velocityX, float velocityY);

		public void onLongPress(MotionEvent evt);

		public boolean onPinchPointersDown(MotionEvent evt);

		public void onMultiPointersSingleTap(MotionEvent evt);

		public boolean onPinchPointersMove(MotionEvent evt);

		public boolean onPinchPointersUp(MotionEvent evt);
	}

	Handler handler;
	OnGestureListener gestureListener;
	GestureDetector gestureDetector;

	private int doubleTapSlop;
	private int touchSlop;
	private int longPressTimeout;

	boolean isDragging, isScroll, isFling;

	boolean isLongPressed;

	private long pressTime;

	boolean isPinching;

	boolean isMultiTouch;

	/**
	 * Atomic, so a write from one thread, such as a Handler callback, is seen by other threads
	 * without extra locking.
	 */
	private AtomicBoolean isPressed;

	private float pinchPressX0, pinchPressY0, pinchPressX1, pinchPressY1;

	private float pinchMoveX0, pinchMoveY0, pinchMoveX1, pinchMoveY1;

	private MotionEvent downEvent, prevEvent, currentEvent;

	private MotionEvent pointerUpEvent;

	MotionEvent pressEvent;

	private long downTime;

	GestureEventHandler gestureEventHandler;

	static {
		fixHelper.fixfunc(new int[]{19223, 19224, 19225, 19226, 19227, 19228});
	}

	/**
	 * Construct the gesture detector with the given context and the gesture
	 * listener
	 */
	public MapGestureDetector(Context context, OnGestureListener listener) {
	}

	private native void a(int pointerCount);

	private native void a(Context context);

	private native boolean a(int pointerCount, MotionEvent event);

	private native boolean b(int pointerCount, MotionEvent event);

	public native boolean onTouchEvent(MotionEvent event);

	/**
	 * Inner class, so each instance also holds an implicit reference to its MapGestureDetector
	 * besides the owner field. Because it implements OnDoubleTapListener as well, the platform
	 * GestureDetector registers it for double-tap callbacks when it is passed as the gesture
	 * listener.
	 */
	class GestureEventHandler implements GestureDetector.OnDoubleTapListener,
			GestureDetector.OnGestureListener {

		MapGestureDetector owner;

		static {
			fixHelper.fixfunc(new int[]{11301, 11302, 11303, 11304, 11305, 11306, 11307, 11308, 11309, 11310});
		}

		GestureEventHandler() {
		}

		@Override
		public native boolean onDoubleTap(MotionEvent e);

		@Override
		public native boolean onDoubleTapEvent(MotionEvent e);

		@Override
		public native boolean onDown(MotionEvent e);

		@Override
		public native boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY);

		@Override
		public native void onLongPress(MotionEvent e);

		@Override
		public native boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY);

		@Override
		public native void onShowPress(MotionEvent e);

		@Override
		public native boolean onSingleTapConfirmed(MotionEvent e);

		@Override
		public native boolean onSingleTapUp(MotionEvent e);
	}
}
