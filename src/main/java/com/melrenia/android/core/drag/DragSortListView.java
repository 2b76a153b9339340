package com.melrenia.android.core.drag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.melrenia.android.main.R;

/**
 * A ListView whose rows can be dragged to another place and removed. A row is dragged by its
 * handle (the child view with id drag_handle_id, or the whole row when there is none) and follows
 * the finger; when it is let go over another row the DropListener gets both positions. With
 * remove_enabled, a tap on the row's click_remove_id view gives its position to the
 * RemoveListener. The adapter's data is changed by the listeners, not here.
 * <p>
 * Attributes (R.styleable.DragSortListView): drag_enabled, sort_enabled, remove_enabled,
 * drag_start_mode (onDown 0, onMove 1, onLongPress 2), drag_handle_id, click_remove_id,
 * float_background_color, float_alpha.
 */
public class DragSortListView extends ListView {

	/** Told where a dragged row was let go. */
	public interface DropListener {
		void drop(int from, int to);
	}

	/** Told which row the user removed. */
	public interface RemoveListener {
		void remove(int which);
	}

	private static final int DRAG_ON_DOWN = 0;
	private static final int DRAG_ON_MOVE = 1;
	private static final int DRAG_ON_LONG_PRESS = 2;

	private DropListener mDropListener;
	private RemoveListener mRemoveListener;

	private boolean mDragEnabled = true;
	private boolean mSortEnabled = true;
	private boolean mRemoveEnabled = false;
	private int mDragStartMode = DRAG_ON_DOWN;
	private int mDragHandleId;
	private int mClickRemoveId;
	private int mFloatBackgroundColor;
	private float mFloatAlpha = 1.0f;
	private final int mTouchSlop;

	/** Row under the finger at ACTION_DOWN, or INVALID_POSITION. */
	private int mDownPosition = INVALID_POSITION;
	private float mDownY;
	private boolean mDownOnHandle;
	private boolean mDownOnRemove;
	/** The row being dragged, or null. */
	private View mDragView;
	private int mDragFrom = INVALID_POSITION;
	/** Background the dragged row had before the drag. */
	private Drawable mDragBackground;
	private final Runnable mLongPress = new Runnable() {
		@Override
		public void run() {
			if (mDownOnHandle && mDragView == null) {
				startDrag();
			}
		}
	};

	public DragSortListView(Context context) {
		this(context, null);
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragSortListView);
			mDragEnabled = a.getBoolean(R.styleable.DragSortListView_drag_enabled, true);
			mSortEnabled = a.getBoolean(R.styleable.DragSortListView_sort_enabled, true);
			mRemoveEnabled = a.getBoolean(R.styleable.DragSortListView_remove_enabled, false);
			mDragStartMode = a.getInt(R.styleable.DragSortListView_drag_start_mode, DRAG_ON_DOWN);
			mDragHandleId = a.getResourceId(R.styleable.DragSortListView_drag_handle_id, 0);
			mClickRemoveId = a.getResourceId(R.styleable.DragSortListView_click_remove_id, 0);
			mFloatBackgroundColor = a.getColor(R.styleable.DragSortListView_float_background_color, 0);
			mFloatAlpha = a.getFloat(R.styleable.DragSortListView_float_alpha, 1.0f);
			a.recycle();
		}
	}

	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	public void setRemoveListener(RemoveListener l) {
		mRemoveListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			onDown(ev);
			if (mDownOnHandle && mDragStartMode == DRAG_ON_DOWN && mDragHandleId != 0) {
				startDrag();
				return true;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && startsOnMove(ev)) {
			startDrag();
		}
		if (mDragView != null) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (mDragView != null) {
			if (action == MotionEvent.ACTION_MOVE) {
				mDragView.setTranslationY(ev.getY() - mDownY);
			} else if (action == MotionEvent.ACTION_UP) {
				endDrag(ev, true);
			} else if (action == MotionEvent.ACTION_CANCEL) {
				endDrag(ev, false);
			}
			return true;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			onDown(ev);
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (startsOnMove(ev)) {
				startDrag();
				return true;
			}
			if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				removeCallbacks(mLongPress);
				mDownOnRemove = false;
			}
		} else if (action == MotionEvent.ACTION_UP) {
			removeCallbacks(mLongPress);
			if (mDownOnRemove && mRemoveListener != null
					&& pointToPosition((int) ev.getX(), (int) ev.getY()) == mDownPosition) {
				mDownOnRemove = false;
				mRemoveListener.remove(mDownPosition - getHeaderViewsCount());
				return true;
			}
		} else if (action == MotionEvent.ACTION_CANCEL) {
			removeCallbacks(mLongPress);
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * A drag that starts once the finger has moved: mode onMove, or onDown without a handle id
	 * (so that a tap on the row stays a click).
	 */
	private boolean startsOnMove(MotionEvent ev) {
		boolean onMove = mDragStartMode == DRAG_ON_MOVE || (mDragStartMode == DRAG_ON_DOWN && mDragHandleId == 0);
		return mDragView == null && mDownOnHandle && onMove && Math.abs(ev.getY() - mDownY) > mTouchSlop;
	}

	/** Notes the row under the finger and whether the finger is on its handle or remove view. */
	private void onDown(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		mDownY = ev.getY();
		mDownPosition = pointToPosition(x, y);
		mDownOnHandle = false;
		mDownOnRemove = false;
		if (mDownPosition == INVALID_POSITION || mDownPosition < getHeaderViewsCount()
				|| mDownPosition >= getCount() - getFooterViewsCount()) {
			return;
		}
		View row = getChildAt(mDownPosition - getFirstVisiblePosition());
		if (row == null) {
			return;
		}
		if (mDragEnabled && mSortEnabled && mDropListener != null) {
			mDownOnHandle = mDragHandleId == 0 || isOn(row, mDragHandleId, x, y);
		}
		if (mRemoveEnabled && mClickRemoveId != 0 && isOn(row, mClickRemoveId, x, y)) {
			mDownOnRemove = true;
			mDownOnHandle = false;
		}
		if (mDownOnHandle && mDragStartMode == DRAG_ON_LONG_PRESS) {
			postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
		}
	}

	/** Whether (x, y) of this list falls on the row's child with the given id. */
	private boolean isOn(View row, int id, int x, int y) {
		View v = row.findViewById(id);
		if (v == null || v.getVisibility() != VISIBLE) {
			return false;
		}
		Rect r = new Rect();
		v.getDrawingRect(r);
		offsetDescendantRectToMyCoords(v, r);
		return r.contains(x, y);
	}

	private void startDrag() {
		View row = getChildAt(mDownPosition - getFirstVisiblePosition());
		if (row == null) {
			return;
		}
		mDragView = row;
		mDragFrom = mDownPosition;
		if (mFloatBackgroundColor != 0) {
			mDragBackground = mDragView.getBackground();
			// A new drawable: setBackgroundColor would recolour the row's own ColorDrawable in place.
			mDragView.setBackgroundDrawable(new ColorDrawable(mFloatBackgroundColor));
		}
		mDragView.setAlpha(mFloatAlpha);
		requestDisallowInterceptTouchEvent(true);
	}

	/** Puts the row back and, when dropped on another row, tells the DropListener. */
	private void endDrag(MotionEvent ev, boolean drop) {
		View row = mDragView;
		mDragView = null;
		row.setTranslationY(0);
		row.setAlpha(1.0f);
		if (mFloatBackgroundColor != 0) {
			row.setBackgroundDrawable(mDragBackground);
			mDragBackground = null;
		}
		if (!drop || mDropListener == null) {
			return;
		}
		int to = pointToPosition((int) ev.getX(), (int) ev.getY());
		int first = getHeaderViewsCount();
		int last = getCount() - getFooterViewsCount() - 1;
		if (to == INVALID_POSITION) {
			to = ev.getY() < 0 ? first : last;
		}
		to = Math.max(first, Math.min(last, to));
		if (to != mDragFrom) {
			mDropListener.drop(mDragFrom - first, to - first);
		}
	}
}
