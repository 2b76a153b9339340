package com.esri.core.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.ViewAnimator;

import com.ali.fixHelper;

/**
 * A ViewAnimator that switches between its views and reports touch gestures
 * to the attached listeners.
 */
public class ViewGallery extends ViewAnimator {
	
	private static final long ANIMATION_DURATION = 250L;

	/**
	 * Listener for double tap events
	 */
	OnEventListener doubleTapListener;
	/**
	 * Listener for long press events
	 */
	OnEventListener longPressListener;
	/**
	 * Listener for show press events
	 */
	OnEventListener showPressListener;
	/**
	 * Listener for single tap events
	 */
	OnEventListener singleTapListener;
	/**
	 * Listener for view changes
	 */
	private OnViewChangeListener viewChangeListener;

	/**
	 * Detects the touch gestures on this view
	 */
	protected GestureDetector gestureDetector;

	static {
		fixHelper.fixfunc(new int[]{7840, 7841, 7842, 7843, 7844, 7845, 7846, 7847, 7848, 7849, 7850, 7851, 7852, 7853,
				7854});
	}

	/**
	 * 
	 * Specifies a touch callback with event data passed as argument
	 * 
	 */
	public static interface OnEventListener {

		/**
		 * Receives the MotionEvent of the gesture that fired.
		 */
		public boolean execute(MotionEvent event);
	}

	/**
	 * Specifies the callback used to signal that another view is shown
	 */
	public static interface OnViewChangeListener {

		/**
		 * Takes no arguments, so the listener is not told which view is now shown.
		 */
		public boolean execute();
	}

	public ViewGallery(Context context) {
		// Neither constructor installs listeners, so each listener field stays null until its
		// setter runs.
		super(context);
	}

	public ViewGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Four package-private animation factories, one each for left-in, left-out, right-in and
	 * right-out.
	 */
	native Animation createLeftInAnimation();

	native Animation createLeftOutAnimation();

	native Animation createRightInAnimation();

	native Animation createRightOutAnimation();

	public native void resetAnimations();

	@Override
	public native boolean onTouchEvent(MotionEvent event);

	/**
	 * Attaches an {@link OnEventListener} to the double tap callback
	 * 
	 * @param onEventlistener
	 *            the listener for the double tap callback
	 */
	public native void setOnDoubleTapListener(OnEventListener onEventlistener);

	/**
	 * Attaches an {@link OnEventListener} to the long press callback
	 * 
	 * @param onEventlistener
	 *            the listener for the long press callback
	 */
	public native void setOnLongPressListener(OnEventListener onEventlistener);

	/**
	 * Attaches an {@link OnEventListener} to the show press callback
	 * 
	 * @param onEventlistener
	 *            the listener for the show press callback
	 */
	public native void setOnShowPressListener(OnEventListener onEventlistener);

	/**
	 * Attaches an {@link OnEventListener} to the single tap callback
	 * 
	 * @param onEventlistener
	 *            the listener for the single tap callback
	 */
	public native void setOnSingleTapListener(OnEventListener onEventlistener);

	/**
	 * Attaches an {@link OnViewChangeListener} to the view changes callback
	 * 
	 * @param onViewChangeListener
	 *            the listener for the view changes callback
	 */
	public native void setOnViewChangeListener(OnViewChangeListener onViewChangeListener);

	@Override
	public native void showNext();

	@Override
	public native void showPrevious();

	/**
	 * Gesture listener for the ViewGallery passed to its constructor. As a SimpleOnGestureListener it
	 * also receives double tap and confirmed single tap callbacks, which plain OnGestureListener
	 * lacks.
	 */
	static class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {
		ViewGallery gallery;

		static {
			fixHelper.fixfunc(new int[]{21200, 21201, 21202, 21203, 21204, 21205, 21206, 21207, 21208});
		}

		GalleryGestureListener(ViewGallery gallery) {
			this.gallery = gallery;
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
}
