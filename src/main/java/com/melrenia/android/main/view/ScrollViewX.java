package com.melrenia.android.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling to an OnScrollListener: every change of position,
 * and the moment the content comes to rest after the finger is lifted (a fling included).
 */
public class ScrollViewX extends ScrollView {

	/**
	 * How often the position is sampled after the finger is lifted, in milliseconds.
	 */
	private static final int STOP_CHECK_DELAY = 100;

	public interface OnScrollListener {
		/**
		 * Same arguments as View.onScrollChanged: new and old horizontal and vertical offsets.
		 */
		void onScrollChanged(int left, int top, int oldLeft, int oldTop);

		/**
		 * The content came to rest after the finger was lifted.
		 */
		void onScrollStopped();

		/**
		 * The position changed.
		 */
		void onScrolling();
	}

	private OnScrollListener onScrollListener;
	private int lastCheckedY = -1;

	private final Runnable stopChecker = new Runnable() {
		@Override
		public void run() {
			int y = getScrollY();
			if (y == lastCheckedY) {
				lastCheckedY = -1;
				if (onScrollListener != null) {
					onScrollListener.onScrollStopped();
				}
			} else {
				lastCheckedY = y;
				postDelayed(this, STOP_CHECK_DELAY);
			}
		}
	};

	public ScrollViewX(Context context) {
		super(context);
	}

	public ScrollViewX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewX(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	/**
	 * True when the content is scrolled to its very top.
	 */
	public boolean isAtTop() {
		return getScrollY() <= 0;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onScrollChanged(l, t, oldl, oldt);
			onScrollListener.onScrolling();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN) {
			removeCallbacks(stopChecker);
			lastCheckedY = -1;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			removeCallbacks(stopChecker);
			lastCheckedY = getScrollY();
			postDelayed(stopChecker, STOP_CHECK_DELAY);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(stopChecker);
		super.onDetachedFromWindow();
	}

}
