/*
 * Draws a vertical index strip of a leading Chinese character and the listed letters, splitting
 * the view height evenly between them, and maps a touch to an entry by its vertical position. A
 * touch down or move onto a different entry updates choose and notifies the listener. setPostion
 * moves choose from outside without notifying. choose is shared by drawing, touch handling and
 * setPostion. A translucent background shows from touch down until the gesture ends or is
 * cancelled.
 */
package com.melrenia.android.trafficweather.commnon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条：触摸或滑过某个字母时通知监听者，setPostion 标出当前所在的字母。
 */
public class MyLetterListView extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}

	private final String[] letters = { "常", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N",
			"P", "Q", "R", "S", "T", "W", "X", "Y", "Z" };
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/** 当前高亮的字母下标，-1 为没有 */
	private int choose = -1;
	private boolean showBkg = false;
	private final Paint paint = new Paint();

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	/**
	 * 标出列表当前所在的字母
	 */
	public void setPostion(String letter) {
		// A letter that is not in the array, such as "I", leaves choose unchanged, and the view
		// redraws only when the index actually changes.
		for (int i = 0; i < letters.length; i++) {
			if (letters[i].equals(letter)) {
				if (choose != i) {
					choose = i;
					invalidate();
				}
				return;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBkg) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		int height = getHeight();
		int width = getWidth();
		// With zero height there is no row height to divide by, so nothing but the optional
		// background is drawn.
		if (height == 0) {
			return;
		}
		// For example, a height of 460 shared by 23 entries gives rows 20px tall.
		float singleHeight = height / (float) letters.length;
		for (int i = 0; i < letters.length; i++) {
			// Paint is reset for each entry because only the chosen one sets a bold typeface,
			// which would otherwise carry over to the entries drawn after it.
			paint.reset();
			paint.setAntiAlias(true);
			// Text is 70% of the row height, capped at 80% of the width; for example, 20px rows in
			// a 30px-wide view give size 14.
			paint.setTextSize(Math.min(singleHeight * 0.7f, width * 0.8f));
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.GRAY);
			if (i == choose) {
				paint.setTypeface(Typeface.DEFAULT_BOLD);
			}
			float x = width / 2f - paint.measureText(letters[i]) / 2f;
			// The baseline sits at the bottom of row i, so with 20px rows entry 0 draws at y 20
			// and entry 5 at y 120.
			float y = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int height = getHeight();
		// For example, y 105 in a 460px view gives 105/460*23 = 5.25, which becomes 5, "E"; a
		// small negative y truncates toward zero and still gives 0, while y past the bottom gives
		// 23 or more, which touchLetter ignores.
		int c = height <= 0 ? -1 : (int) (event.getY() / height * letters.length);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			showBkg = true;
			touchLetter(c);
			break;
		case MotionEvent.ACTION_MOVE:
			touchLetter(c);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			showBkg = false;
			invalidate();
			break;
		default:
			break;
		}
		// Every event is consumed so this view receives the whole gesture, including the up event
		// that hides the background.
		return true;
	}

	private void touchLetter(int c) {
		// Out-of-range indices and the letter already chosen do not notify, but invalidate still
		// runs so the background switched on by a touch down is drawn.
		if (c >= 0 && c < letters.length && c != choose) {
			choose = c;
			if (onTouchingLetterChangedListener != null) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
			}
		}
		invalidate();
	}
}
