/*
 * Reports when a horizontal scroll comes to rest after the finger lifts, by sampling the scroll
 * position every 100 ms until two samples agree. It then calls onScrollStoped, followed by one of
 * the left-edge, right-edge or middle callbacks. Checks start only from a touch up or cancel, so
 * scrolling started from code is not reported.
 */
package com.melrenia.android.trafficweather.commnon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动视图：松手后滚动停下时告诉监听者停在左边、右边还是中间。
 */
public class MyScrollView extends HorizontalScrollView {

	public interface OnScrollStopListner {
		void onScrollStoped();

		void onScrollToLeftEdge();

		void onScrollToRightEdge();

		void onScrollToMiddle();
	}

	/** 检查滚动是否停止的间隔（毫秒） */
	private static final int CHECK_DELAY = 100;

	private OnScrollStopListner onScrollStopListner;
	/**
	 * -1 means no stop check is in progress; it is reset once a stop is detected.
	 */
	private int lastScrollX = -1;

	private final Runnable scrollChecker = new Runnable() {
		@Override
		public void run() {
			int x = getScrollX();
			// A position that differs from the last sample means a fling is still running, so the
			// sample is stored and another check is queued.
			if (x != lastScrollX) {
				// 还在滚动，稍后再看
				lastScrollX = x;
				postDelayed(this, CHECK_DELAY);
				return;
			}
			lastScrollX = -1;
			if (onScrollStopListner == null) {
				return;
			}
			onScrollStopListner.onScrollStoped();
			View child = getChildAt(0);
			// The farthest scroll is the child width minus the view width, floored at 0; for
			// example, a 1200px child in a 720px view gives 480.
			int maxX = child == null ? 0 : Math.max(0, child.getWidth() - getWidth());
			if (x <= 0) {
				onScrollStopListner.onScrollToLeftEdge();
			} else if (x >= maxX) {
				onScrollStopListner.onScrollToRightEdge();
			} else {
				onScrollStopListner.onScrollToMiddle();
			}
		}
	};

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollStopListner(OnScrollStopListner listner) {
		this.onScrollStopListner = listner;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Pending checks are removed first so repeated lifts keep a single polling chain, and
			// the baseline is the current position, so a fling that is still moving fails the
			// first comparison.
			removeCallbacks(scrollChecker);
			lastScrollX = getScrollX();
			postDelayed(scrollChecker, CHECK_DELAY);
		}
		return handled;
	}
}
