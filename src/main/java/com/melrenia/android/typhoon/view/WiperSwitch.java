/*
 * An on/off switch drawn from bitmaps. init decodes the background and knob images and records the
 * knob rectangles at the left and right edges. onMeasure fixes the view to the background's size.
 * onTouch tracks the finger and, on release, picks the state from which half of the background it
 * lifted in. onDraw places the knob from that state or from the current drag. The registered
 * listener is called only when a release changes the state.
 */
package com.melrenia.android.typhoon.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melrenia.android.main.R;

public class WiperSwitch extends View implements View.OnTouchListener {
	/**
	 * True draws the slip_btn knob at the right edge; false draws slip_btn_off at the left.
	 */
	private boolean nowChoose = true;
	private boolean onSlip = false;
	/**
	 * nowX holds the latest touch x, which onDraw reads while onSlip is true.
	 */
	private float downX, nowX;
	private Rect btn_on, btn_off;
	private Bitmap bg_on, bg_off, slip_btn,slip_btn_off;

	private boolean isChgLsnOn = false;
	private OnChangedListener changedLis;
	
	public WiperSwitch(Context context) {
		super(context);
		init();
		// init must run first, because bg_on is null until it is decoded there.
		setLayoutParams(new ActionBar.LayoutParams(bg_on.getWidth(), bg_on.getHeight()));
		
	}

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setLayoutParams(new ActionBar.LayoutParams(bg_on.getWidth(), bg_on.getHeight()));
	}

	private void init() {
		bg_on = BitmapFactory.decodeResource(getResources(), R.drawable.on_off_bg);
		bg_off = BitmapFactory.decodeResource(getResources(), R.drawable.on_off_bg);
		slip_btn = BitmapFactory.decodeResource(getResources(),
				R.drawable.on_bt);
		slip_btn_off = BitmapFactory.decodeResource(getResources(),
				R.drawable.off_bt);

		btn_on = new Rect(0, 0, slip_btn.getWidth(), slip_btn.getHeight());
		// btn_off is the knob's rectangle flush right. With a 100 px background and a 40 px knob,
		// it spans x 60 to 100; btn_on spans 0 to 40.
		btn_off = new Rect(bg_off.getWidth() - slip_btn_off.getWidth(), 0, bg_off.getWidth(),
				slip_btn_off.getHeight());
		setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint=new Paint();

		// Position of the slider: follows the finger while sliding, otherwise snaps to the chosen side
		float x;
		if (onSlip) {
			// While sliding, the knob is centred on the finger but capped at the background width
			// minus half a knob.
			if (nowX >= bg_on.getWidth()) {
				x = bg_on.getWidth() - slip_btn.getWidth() / 2;
			} else
				x = nowX - slip_btn.getWidth() / 2;
		} else {
			if (nowChoose) {
				x = btn_off.left;
			} else {
				x = btn_on.left;
			}
		}

		// Only two images result. If x reaches the right limit, the on knob is drawn at the right
		// edge; otherwise the off knob is drawn at 0. With a 100 px background and a 40 px knob, a
		// finger at 90 gives x = 70, which is at least 60, so the on knob is drawn. A finger at 50
		// gives x = 30, so the off knob is drawn.
		if (x >= (bg_on.getWidth() - slip_btn.getWidth())) {
			x = bg_on.getWidth() - slip_btn.getWidth();	
			canvas.drawRect(btn_on, paint);
			canvas.drawBitmap(bg_on, 0, 0, paint);
			canvas.drawBitmap(slip_btn, x, 0, paint);
		} else {
			canvas.drawRect(btn_on, paint);
			canvas.drawBitmap(bg_on, 0, 0, paint);
			canvas.drawBitmap(slip_btn_off, 0, 0, paint);
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the view is always exactly the background's size.
		setMeasuredDimension(bg_on.getWidth(), bg_on.getHeight());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			nowX = event.getX();
			break;
		case MotionEvent.ACTION_DOWN:
			// A press outside the background's bounds returns false, so the view gets no further
			// events from that gesture.
			if (event.getX() > bg_on.getWidth() || event.getY() > bg_on.getHeight()) {
				return false;
			}
			onSlip = true;
			downX = event.getX();
			nowX = downX;
			break;
		case MotionEvent.ACTION_UP:
			onSlip = false;
			boolean lastChoose = nowChoose;
			// The threshold is integer half the background width; a 101 px background gives 50, so
			// lifting at x = 50 sets true.
			if (event.getX() >= (bg_on.getWidth() / 2)) {
				nowChoose = true;
			} else {
				nowChoose = false;
			}
			// This fires only when the release actually flips the state, not on every touch.
			if (isChgLsnOn && (lastChoose != nowChoose))
				changedLis.OnChanged(WiperSwitch.this, nowChoose);
			break;
		default:
			break;
		}
		// Every handled event triggers a redraw, so the knob follows the drag.
		invalidate();
		return true;
	}

	/**
	 * Registering a listener also sets isChgLsnOn, which turns on the change notifications in
	 * onTouch.
	 */
	public void SetOnChangedListener(OnChangedListener l) {
		isChgLsnOn = true;
		changedLis = l;
	}

	public interface OnChangedListener {
		public abstract void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
	}
}
