/*
 * Lays out a main view with a panel below it that shows only panelHeight pixels until it is
 * dragged or animated up by slideRange pixels. A ViewDragHelper moves the panel, and every move
 * passes through onPanelDragged. That method turns the panel's top into slideOffset and drives the
 * listener, the parallax, the dim mask over the main view and the shadow above the panel. Touch
 * interception decides per gesture whether the panel or its children, such as a ViewPager, get the
 * motion. Child roles are assigned in onMeasure, so a layout pass must run before the panel can
 * move.
 */
package com.melrenia.android.typhoon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melrenia.android.main.R;

/**
 * 底部滑动面板布局：第一个子view为主内容，第二个子view为可上拉的面板。
 * 面板收起时露出panelHeight高度，可拖动或调用expandPane/collapsePane展开、收起；
 * setViewPager指定面板中的ViewPager，在其上的横向滑动交给ViewPager处理
 */
public class SlidingUpPanelLayout extends ViewGroup {

	/**
	 * Default dp sizes become pixels in the constructor with rounding: 68 dp at density 1.5 is 102
	 * + 0.5, truncated to 102 px.
	 */
	private static final int DEFAULT_PANEL_HEIGHT = 68; // dp
	private static final int DEFAULT_SHADOW_HEIGHT = 4; // dp
	/**
	 * The colour's alpha byte is the mask's opacity at full expansion; drawChild scales it by
	 * slideOffset.
	 */
	private static final int DEFAULT_FADE_COLOR = 0x99000000;
	/**
	 * Kept in dp per second and multiplied by density before it is passed to the drag helper.
	 */
	private static final int DEFAULT_MIN_FLING_VELOCITY = 400; // dp/s

	/**
	 * 面板滑动监听
	 */
	public interface PanelSlideListener {
		void onPanelSlide(View panel, float slideOffset);

		void onPanelExpanded(View panel);

		void onPanelCollapsed(View panel);

		void onPanelAnchored(View panel);
	}

	private int panelHeight;
	private int shadowHeight;
	/**
	 * Pixels the main view is shifted up when the panel is fully open; 0 turns parallax off.
	 */
	private int paralaxOffset;
	private int coveredFadeColor;
	private int minFlingVelocity;
	private int dragViewResId;
	/**
	 * When true, the main view takes the full height and is not clipped at the panel's top, so the
	 * panel lies over it.
	 */
	private boolean overlayContent;

	/**
	 * Reassigned on every measure pass, mainView from child 0 and slideableView from child 1. Any
	 * further children are measured and laid out at the top with no special role.
	 */
	private View slideableView;
	private View mainView;
	private View dragView;
	private ViewPager viewPager;

	/** 0为收起，1为完全展开 */
	private float slideOffset;
	/**
	 * Distance in pixels between the collapsed and expanded tops. It is set in onLayout and
	 * clamped at 0.
	 */
	private int slideRange;
	/**
	 * Set once a gesture has been handed to the children. Interception and capture then refuse
	 * that gesture until the next ACTION_DOWN clears the flag.
	 */
	private boolean isUnableToDrag;
	private boolean isSlidingEnabled = true;
	private boolean enableDragViewTouchEvents;
	/**
	 * True before the first layout and again after each attach. While it is true, smoothSlideTo
	 * stores the offset instead of animating.
	 */
	private boolean firstLayout = true;

	private float initialMotionX;
	private float initialMotionY;

	private final Paint coveredFadePaint = new Paint();
	/**
	 * Holds the main view's clip bounds, filled in drawChild and reused as the area of the fade
	 * mask.
	 */
	private final Rect tmpRect = new Rect();
	private final ViewDragHelper dragHelper;
	private PanelSlideListener panelSlideListener;

	public SlidingUpPanelLayout(Context context) {
		this(context, null);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		panelHeight = (int) (DEFAULT_PANEL_HEIGHT * density + 0.5f);
		shadowHeight = (int) (DEFAULT_SHADOW_HEIGHT * density + 0.5f);
		coveredFadeColor = DEFAULT_FADE_COLOR;
		minFlingVelocity = DEFAULT_MIN_FLING_VELOCITY;
		// -1 means no drag view was named, so the whole panel serves as the drag area.
		dragViewResId = -1;
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.SlidingUpPanelLayout);
			panelHeight = ta.getDimensionPixelSize(
					R.styleable.SlidingUpPanelLayout_panelHeight, panelHeight);
			shadowHeight = ta.getDimensionPixelSize(
					R.styleable.SlidingUpPanelLayout_shadowHeight, shadowHeight);
			paralaxOffset = ta.getDimensionPixelSize(
					R.styleable.SlidingUpPanelLayout_paralaxOffset, 0);
			coveredFadeColor = ta.getColor(
					R.styleable.SlidingUpPanelLayout_fadeColor,
					DEFAULT_FADE_COLOR);
			minFlingVelocity = ta.getInt(
					R.styleable.SlidingUpPanelLayout_flingVelocity,
					DEFAULT_MIN_FLING_VELOCITY);
			dragViewResId = ta.getResourceId(
					R.styleable.SlidingUpPanelLayout_dragView, -1);
			overlayContent = ta.getBoolean(
					R.styleable.SlidingUpPanelLayout_overlay, false);
			ta.recycle();
		}
		// A ViewGroup that will not draw skips its own draw pass; this lets the overridden draw
		// paint the shadow.
		setWillNotDraw(false);
		// Sensitivity 0.5 doubles the helper's touch slop, so a drag must travel further before it
		// starts.
		dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
		dragHelper.setMinVelocity(minFlingVelocity * density);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Looked up only after inflation, when the children exist; setDragView can still replace
		// it later.
		if (dragViewResId != -1) {
			dragView = findViewById(dragViewResId);
		}
	}

	public void setPanelSlideListener(PanelSlideListener listener) {
		this.panelSlideListener = listener;
	}

	/**
	 * 面板中的ViewPager，横向滑动时不拖动面板
	 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	/**
	 * true时拖动区域的子view仍能收到触摸事件（点击等）
	 */
	public void setEnableDragViewTouchEvents(boolean enabled) {
		this.enableDragViewTouchEvents = enabled;
	}

	public void setDragView(View dragView) {
		this.dragView = dragView;
	}

	public void setPanelHeight(int val) {
		panelHeight = val;
		requestLayout();
	}

	public int getPanelHeight() {
		return panelHeight;
	}

	public void setSlidingEnabled(boolean enabled) {
		isSlidingEnabled = enabled;
	}

	public boolean isExpanded() {
		// Exact equality works because onPanelDragged gives exactly 1 at the expanded top and
		// clamps anything beyond it.
		return slideOffset == 1;
	}

	public boolean expandPane() {
		return smoothSlideTo(1.0f);
	}

	public boolean collapsePane() {
		return smoothSlideTo(0.0f);
	}

	private boolean smoothSlideTo(float offset) {
		// Does nothing and returns false when there is no panel yet or sliding is off.
		if (slideableView == null || !isSlidingEnabled) {
			return false;
		}
		if (firstLayout || getHeight() == 0) {
			// 尚未布局时直接设置位置
			slideOffset = offset;
			requestLayout();
			return true;
		}
		int top = computeTopForOffset(offset);
		// True means the helper has started moving the panel. computeScroll supplies the frames,
		// and the state event fires when the helper goes idle.
		if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), top)) {
			ViewCompat.postInvalidateOnAnimation(this);
			return true;
		}
		// The panel is already at the target, so the offset and state event are settled here, and
		// false reports that no animation ran.
		onPanelDragged(top);
		dispatchStateEvent();
		return false;
	}

	/**
	 * Returns the collapsed top minus offset times slideRange. With height 1000, no bottom
	 * padding, panelHeight 136 and slideRange 400, this gives 864 at 0, 664 at 0.5 and 464 at 1.
	 */
	private int computeTopForOffset(float offset) {
		return getHeight() - getPaddingBottom() - panelHeight
				- (int) (offset * slideRange);
	}

	private void onPanelDragged(int newTop) {
		// Inverts computeTopForOffset: with the same numbers, a top of 664 gives (864 - 664) / 400
		// = 0.5. A zero range counts as collapsed, and tops outside the range clamp to 0 or 1.
		int collapsedTop = computeTopForOffset(0);
		slideOffset = slideRange == 0 ? 0 : (float) (collapsedTop - newTop)
				/ slideRange;
		if (slideOffset < 0) {
			slideOffset = 0;
		} else if (slideOffset > 1) {
			slideOffset = 1;
		}
		if (paralaxOffset > 0 && mainView != null) {
			// With paralaxOffset 100 and offset 0.5, the main view moves up 50 px.
			mainView.setTranslationY(-(int) (paralaxOffset * slideOffset));
		}
		if (panelSlideListener != null) {
			panelSlideListener.onPanelSlide(slideableView, slideOffset);
		}
		invalidate();
	}

	private void dispatchStateEvent() {
		if (panelSlideListener == null) {
			return;
		}
		// Any offset strictly between 0 and 1 is reported as anchored.
		if (slideOffset == 0) {
			panelSlideListener.onPanelCollapsed(slideableView);
		} else if (slideOffset == 1) {
			panelSlideListener.onPanelExpanded(slideableView);
		} else {
			panelSlideListener.onPanelAnchored(slideableView);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the spec sizes whatever their mode, so the layout fills what its parent offers.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
		int layoutHeight = heightSize - getPaddingTop() - getPaddingBottom();
		int childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize
				- getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int count = getChildCount();
		mainView = count > 0 ? getChildAt(0) : null;
		slideableView = count > 1 ? getChildAt(1) : null;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int height = layoutHeight;
			// Unless overlaying, the main view ends panelHeight above the bottom, so the collapsed
			// strip does not cover it.
			if (child == mainView && !overlayContent) {
				height -= panelHeight;
			}
			LayoutParams lp = child.getLayoutParams();
			int childHeightSpec;
			// Height rules for each child: a wrap_content panel may be as tall as the layout but
			// no taller, and a positive fixed height is used exactly. Anything else, such as
			// match_parent, fills the available height.
			if (child == slideableView && lp != null
					&& lp.height == LayoutParams.WRAP_CONTENT) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(height,
						MeasureSpec.AT_MOST);
			} else if (lp != null && lp.height > 0) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height,
						MeasureSpec.EXACTLY);
			} else {
				childHeightSpec = MeasureSpec.makeMeasureSpec(height,
						MeasureSpec.EXACTLY);
			}
			child.measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		if (slideableView != null) {
			// A panel measured at 536 px with panelHeight 136 can travel 400 px. A panel no taller
			// than the strip cannot move at all.
			slideRange = slideableView.getMeasuredHeight() - panelHeight;
			if (slideRange < 0) {
				slideRange = 0;
			}
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int childTop = paddingTop;
			if (child == slideableView) {
				// Placing the panel from slideOffset keeps its position across relayouts. It also
				// applies an offset that smoothSlideTo stored before the first layout.
				childTop = computeTopForOffset(slideOffset);
			}
			child.layout(paddingLeft, childTop,
					paddingLeft + child.getMeasuredWidth(),
					childTop + child.getMeasuredHeight());
		}
		firstLayout = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Any slide request made after reattaching but before the next layout sets the offset
		// directly.
		firstLayout = true;
	}

	private boolean isViewUnder(View view, int x, int y) {
		if (view == null) {
			return false;
		}
		// Compares in screen coordinates so the check works for nested views, such as a ViewPager
		// inside the panel; x and y are relative to this layout.
		int[] viewLocation = new int[2];
		view.getLocationOnScreen(viewLocation);
		int[] parentLocation = new int[2];
		getLocationOnScreen(parentLocation);
		int screenX = parentLocation[0] + x;
		int screenY = parentLocation[1] + y;
		return screenX >= viewLocation[0]
				&& screenX < viewLocation[0] + view.getWidth()
				&& screenY >= viewLocation[1]
				&& screenY < viewLocation[1] + view.getHeight();
	}

	private boolean isDragViewUnder(int x, int y) {
		View v = dragView != null ? dragView : slideableView;
		return isViewUnder(v, x, y);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// When sliding is off, there is no panel, or the gesture was handed away, the helper is
		// cancelled and default handling applies. A new ACTION_DOWN still passes through so the
		// flag can be reset.
		if (!isSlidingEnabled || slideableView == null
				|| (isUnableToDrag && action != MotionEvent.ACTION_DOWN)) {
			dragHelper.cancel();
			return super.onInterceptTouchEvent(ev);
		}
		if (action == MotionEvent.ACTION_CANCEL
				|| action == MotionEvent.ACTION_UP) {
			dragHelper.cancel();
			return false;
		}
		float x = ev.getX();
		float y = ev.getY();
		boolean interceptTap = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			isUnableToDrag = false;
			initialMotionX = x;
			initialMotionY = y;
			// A press on the drag area is claimed at once, unless drag-view touch events are
			// enabled. In that case the children keep the press until the helper captures a drag.
			if (isDragViewUnder((int) x, (int) y)
					&& !enableDragViewTouchEvents) {
				interceptTap = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float adx = Math.abs(x - initialMotionX);
			float ady = Math.abs(y - initialMotionY);
			int slop = dragHelper.getTouchSlop();
			// 在ViewPager上横向滑动时交给ViewPager
			if (viewPager != null && adx > ady
					&& isViewUnder(viewPager, (int) initialMotionX,
							(int) initialMotionY)) {
				dragHelper.cancel();
				isUnableToDrag = true;
				return false;
			}
			// Mostly horizontal motion beyond the slop, or a gesture that did not start on the
			// drag area, is left to the children for the rest of that gesture.
			if ((ady > slop && adx > ady)
					|| !isDragViewUnder((int) initialMotionX,
							(int) initialMotionY)) {
				dragHelper.cancel();
				isUnableToDrag = true;
				return false;
			}
			break;
		}
		return dragHelper.shouldInterceptTouchEvent(ev) || interceptTap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isSlidingEnabled || slideableView == null) {
			return super.onTouchEvent(ev);
		}
		// Every event goes to the helper first, so a drag in progress keeps moving the panel.
		dragHelper.processTouchEvent(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			initialMotionX = ev.getX();
			initialMotionY = ev.getY();
		} else if (action == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - initialMotionX;
			float dy = ev.getY() - initialMotionY;
			int slop = dragHelper.getTouchSlop();
			// 点击拖动区域时切换展开、收起
			if (dx * dx + dy * dy < slop * slop
					&& isDragViewUnder((int) ev.getX(), (int) ev.getY())) {
				if (isExpanded()) {
					collapsePane();
				} else {
					expandPane();
				}
			}
		}
		// The layout keeps receiving this gesture only when it began on the drag area.
		return isDragViewUnder((int) initialMotionX, (int) initialMotionY);
	}

	@Override
	public void computeScroll() {
		// Advances a running settle by one frame and schedules the next, until the helper reports
		// it is done.
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
		// 面板上方的阴影
		if (slideableView != null && shadowHeight > 0) {
			// The shadow is a translucent strip, shadowHeight tall, just above the panel's current
			// top.
			int top = slideableView.getTop();
			Paint paint = new Paint();
			paint.setColor(0x22000000);
			c.drawRect(slideableView.getLeft(), top - shadowHeight,
					slideableView.getRight(), top, paint);
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean result;
		int save = canvas.save();
		// Unless overlaying, the main view is clipped at the panel's top so none of its content
		// draws under the panel.
		if (child == mainView && slideableView != null) {
			canvas.getClipBounds(tmpRect);
			if (!overlayContent) {
				tmpRect.bottom = Math.min(tmpRect.bottom, slideableView.getTop());
				canvas.clipRect(tmpRect);
			}
		}
		result = super.drawChild(canvas, child, drawingTime);
		canvas.restoreToCount(save);
		// 展开时主内容上的遮罩
		if (child == mainView && coveredFadeColor != 0 && slideOffset > 0) {
			// The alpha is scaled by slideOffset: the default alpha 0x99 is 153, so at offset 0.5
			// the mask over the main view's clip area has alpha 76.
			int baseAlpha = (coveredFadeColor & 0xff000000) >>> 24;
			int imag = (int) (baseAlpha * slideOffset);
			coveredFadePaint.setColor(imag << 24 | (coveredFadeColor & 0xffffff));
			canvas.drawRect(tmpRect, coveredFadePaint);
		}
		return result;
	}

	/**
	 * Connects ViewDragHelper to the layout. Only the panel may be captured, and it moves only
	 * vertically within the slide range. Each move, and each return to idle, becomes an offset
	 * update and listener call.
	 */
	private class DragHelperCallback extends ViewDragHelper.Callback {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// Capture is refused once the gesture has been handed away.
			return !isUnableToDrag && child == slideableView;
		}

		@Override
		public void onViewDragStateChanged(int state) {
			// When a drag or settle ends, the offset is synced to where the panel stopped before
			// the state event fires.
			if (state == ViewDragHelper.STATE_IDLE) {
				if (slideableView != null) {
					onPanelDragged(slideableView.getTop());
				}
				dispatchStateEvent();
			}
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top,
				int dx, int dy) {
			onPanelDragged(top);
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			// 向上快速滑动或已过一半时展开，否则收起
			float target;
			// Screen y grows downward, so a negative yvel means upward. A release with zero
			// velocity at offset 0.6 expands, while any downward velocity collapses even past
			// halfway.
			if (yvel < 0 || (yvel == 0 && slideOffset > 0.5f)) {
				target = 1.0f;
			} else {
				target = 0.0f;
			}
			dragHelper.settleCapturedViewAt(releasedChild.getLeft(),
					computeTopForOffset(target));
			invalidate();
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			return slideRange;
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			int collapsedTop = computeTopForOffset(0.0f);
			int expandedTop = computeTopForOffset(1.0f);
			// Keeps the top between the expanded and collapsed positions; with the earlier
			// numbers, a drag to 400 stops at 464.
			return Math.min(Math.max(top, expandedTop), collapsedTop);
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			// Returning the current left locks horizontal movement.
			return child.getLeft();
		}
	}
}
