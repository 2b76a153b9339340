/*
 * Shows adapter items in a horizontally scrolling AdapterView that is also its own
 * GestureDetector.OnGestureListener, so touch callbacks such as onDown, onScroll and onFling
 * arrive on the gallery itself. Layout, measuring, selection, flinging, touch handling and state
 * saving are declared native. The Java bodies here are the constructors, the position-keyed
 * ViewRecycler and the getViewCenter helper. Each constructor forwards to AdapterView and then
 * calls init, so init runs once on every construction path. The nested helper classes each keep a
 * gallery field pointing back at the view.
 */
package com.esri.core.internal.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.ali.fixHelper;

/**
 * An AdapterView that shows the items of an {@link Adapter} in a
 * horizontally scrolling gallery.
 */
public class InfiniteGallery extends AdapterView<Adapter> implements
		GestureDetector.OnGestureListener {
	
	private static final int ANIMATION_DURATION = 250;

	/**
	 * Because the gallery implements OnGestureListener, this detector's callbacks can land on the
	 * gallery's own onDown, onScroll, onFling, onLongPress, onShowPress and onSingleTapUp methods.
	 */
	private GestureDetector gestureDetector;
	private int touchState;
	private boolean isTouching;
	private boolean dataChanged;
	private AdapterDataObserver dataObserver;
	private int selectedIndex;
	private View selectedView;
	private Rect selectedRect;
	private int leftBound;
	private int rightBound;
	private boolean isLayoutRequested;
	private boolean isInitialized;
	private FlingRunnable flingRunnable;
	private boolean isFlingEnabled;
	private Adapter adapter;
	private float touchX;
	private float touchY;
	private Runnable pendingRunnable;

	/**
	 * Pool of detached children keyed by adapter position; it holds at most one view per position
	 * and ignores negative positions.
	 */
	private ViewRecycler recycler;
	private GalleryHandler handler;
	private int itemWidth;
	private int itemHeight;
	private View leftView;
	private short layoutFlags;

	/**
	 * These fields are package-private, so the nested classes and other classes in
	 * com.esri.core.internal.widget can read and write them directly without accessors.
	 */
	int leftEdge;
	int rightEdge;
	int firstPosition;
	int itemCount;
	int scrollOffset;
	int maxScrollOffset;
	boolean isScrolling;
	boolean isDirty;
	boolean needLayout;

	static {
		fixHelper.fixfunc(new int[]{7739, 7740, 7741, 7742, 7743, 7744, 7745, 7746, 7747, 7748, 7749, 7750, 7751, 7752,
				7753, 7754, 7755, 7756, 7757, 7758, 7759, 7760, 7761, 7762, 7763, 7764, 7765, 7766, 7767, 7768, 7769,
				7770, 7771, 7772, 7773, 7774, 7775, 7776, 7777, 7778, 7779, 7780, 7781, 7782, 7783, 7784, 7785, 7786,
				7787});
	}
	
	/**
	 * A Handler that is also a Runnable, so the same object can be handed to its own post methods;
	 * the no-argument constructor leaves the gallery field null.
	 */
	private class GalleryHandler extends Handler implements Runnable {
		InfiniteGallery gallery;

		static {
			fixHelper.fixfunc(new int[]{13222, 13223});
		}

		public GalleryHandler() {
		}
		
		@Override
		public native void run();
	}

	/**
	 * Keeps detached child views for reuse, keyed by their position.
	 */
	class ViewRecycler {
		/**
		 * Not set by the constructor, so it stays null until something assigns it.
		 */
		InfiniteGallery gallery;
		/**
		 * SparseArray maps int keys to views without boxing; append is cheapest for ascending keys
		 * and otherwise acts like put, replacing any view already stored at that key.
		 */
		private SparseArray<View> scrapViews = new SparseArray<View>();

		static {
			fixHelper.fixfunc(new int[]{13306, 13307, 13308, 13309, 13310});
		}
		
		ViewRecycler() {
		}
		
		/**
		 * Returns the scrapped view at the position without removing it.
		 * 
		 * @param position
		 *            The view's position
		 * @return The scrapped view, or null if there is none.
		 */
		View getScrapView(int position) {
			// Unlike retrieveView this only peeks, so the view stays pooled and a later
			// retrieveView at the same position still returns it.
			return scrapViews.get(position);
		}
		
		/**
		 * Clear the list, removing all recycled views.
		 */
		void clear() {
			// After this, every getScrapView and retrieveView call returns null until views are
			// added again.
			scrapViews.clear();
		}
		
		/**
		 * Recycles a view by using the position as a key.
		 * 
		 * @param position
		 *            The view's position.
		 * @param view
		 *            The view to recycle.
		 */
		public void addScrapView(int position, View view) {
			// Negative positions are dropped silently: addScrapView(-1, v) stores nothing, while a
			// second view added at position 3 replaces the first one there.
			if (position >= 0) {
				scrapViews.append(position, view);
			}
		}
		
		/**
		 * Try to retrieve a recycled view.
		 * 
		 * @param position
		 *            The current adapter position for this view.
		 * @return A recycled view, or null if none is available.
		 */
		View retrieveView(int position) {
			// Get-then-remove hands each pooled view out once: two calls for position 3 return the
			// view and then null, and remove runs only when something was found.
			View view = scrapViews.get(position);
			if (view != null) {
				scrapViews.remove(position);
			}
			return view;
		}
	}

	/**
	 * Adapter data observer that keeps a Parcelable savedState; its saveState, onChanged and
	 * onInvalidated are declared native.
	 */
	class AdapterDataObserver extends DataSetObserver {
		InfiniteGallery gallery;
		private Parcelable savedState;

		static {
			fixHelper.fixfunc(new int[]{13071, 13072, 13073, 13074});
		}
		
		AdapterDataObserver() {
		}
		
		public native void saveState();
		
		@Override
		public native void onChanged();
		
		@Override
		public native void onInvalidated();
	}

	/**
	 * Fling driver holding a Scroller and an int lastFlingX; startFling takes the horizontal
	 * velocity and run is its Runnable entry point.
	 */
	private class FlingRunnable implements Runnable {
		Scroller scroller;
		InfiniteGallery gallery;
		
		private int lastFlingX;

		static {
			fixHelper.fixfunc(new int[]{12997, 12998, 12999, 13000, 13001, 13002, 13003});
		}
		
		public FlingRunnable() {
		}
		
		private native void endFling();
		
		public native void startFling(int velocityX);
		
		public native void setStopped(boolean stopped);
		
		public native void scrollFling(int delta);
		
		native void setPaused(boolean paused);
		
		@Override
		public native void run();
	}
	
	public InfiniteGallery(Context context) {
		super(context);
		// Calling init after super means the AdapterView base is fully constructed before init
		// touches the instance; the other two constructors keep the same order.
		init(context);
	}
	
	public InfiniteGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public InfiniteGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private native int getPositionForView(View child, boolean left);
	
	private native View makeAndAddView(int position, int offset, boolean left);
	
	private native void init(Context context);
	
	private native void setUpChild(View view, int offset, boolean left);
	
	private native void setScrolling(boolean scrolling);
	
	private native void setFlingMode(boolean flingMode);
	
	private native void setRecycling(boolean recycle);
	
	private native boolean isOnScreen(int position);
	
	private native void moveSelection(int x);
	
	private native int getItemOffset(int position);
	
	private native void layoutChildren();
	
	private native int getCenterOffset();
	
	private native void updateSelectedItem();
	
	private native void fillLeft();
	
	private native void fillRight();
	
	private native void clearRecycled();

	public native int calculateScrollDelta(int x, int y);
	
	native void resetLayout();
	
	protected native void scrollByDelta(float distance);
	
	native void selectPosition(int position);
	
	native void updateSelection();
	
	native void setNextSelectedPosition(int position);
	
	native void checkSelection();
	
	public native float getLeftScrollRatio();
	
	public native float getRightScrollRatio();
	
	native void onFlingStart();
	
	native void layoutFrame();
	
	native void updateRecycle();

	@Override
	protected native void onLayout(boolean changed, int l, int t, int r, int b);

	@Override
	protected native ViewGroup.LayoutParams generateDefaultLayoutParams();

	@Override
	public native Adapter getAdapter();
	@Override
	public native View getSelectedView();
	@Override
	public native boolean onDown(MotionEvent motionevent);
	@Override
	public native boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
	@Override
	public native void onLongPress(MotionEvent motionevent);
	@Override
	protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
	@Override
	protected native void onRestoreInstanceState(Parcelable state);
	@Override
	protected native Parcelable onSaveInstanceState();
	@Override
	public native boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
	@Override
	public native void onShowPress(MotionEvent motionevent);
	@Override
	public native boolean onSingleTapUp(MotionEvent motionevent);
	@Override
	public native boolean onTouchEvent(MotionEvent motionevent);
	@Override
	protected native void removeDetachedView(View view, boolean flag);
	@Override
	public native void setAdapter(Adapter adapter);
	public native void setCallbackOnUnselectedItemClick(boolean flag);
	@Override
	public native void setSelection(int position);
	
	/**
	 * Horizontal center of the view in its parent's coordinates.
	 */
	private static int getViewCenter(View view) {
		// Integer division rounds down for odd widths: left 100 and width 51 give 100 + 25 = 125,
		// in the parent's coordinates because getLeft is relative to the parent.
		return view.getLeft() + view.getWidth() / 2;
	}

	/**
	 * Static nested, so it carries no hidden outer-instance reference; the gallery is passed in
	 * explicitly and kept in the field.
	 */
	static class GalleryRunnable implements Runnable {
		InfiniteGallery gallery;

		static {
			fixHelper.fixfunc(new int[]{18192, 18193});
		}

		GalleryRunnable(InfiniteGallery gallery) {
			this.gallery = gallery;
		}

		@Override
		public native void run();

	}
}
