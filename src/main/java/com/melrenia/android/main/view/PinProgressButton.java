/*
 * Draws a square, checkable button as a circle with a clockwise pie wedge for progress out of max;
 * being pinned is the CompoundButton checked state. Each constructor runs init, which takes
 * colours from resources, overrides them and the values from the styleable attributes when given,
 * then sets up the paints, the checked state and clickability. setMax and setProgress only store
 * and invalidate, and onDraw turns max, progress and checked state into the shape on each redraw.
 */
package com.melrenia.android.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

import com.melrenia.android.main.R;

/**
 * A round button that shows a download's progress as a pie over a circle, and can be pinned
 * (checked) by a tap. Attributes (R.styleable.PinProgressButton): pinned, progress, max,
 * circleColor, progressColor.
 */
public class PinProgressButton extends CompoundButton {

	/**
	 * Divisor for the pie; onDraw draws no wedge while it is zero or less.
	 */
	private int max = 100;
	/**
	 * Not clamped here; onDraw caps it at max, so a value above max draws a full disc and zero or
	 * less draws none.
	 */
	private int progress;
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Reused bounds for the oval and the arc, so onDraw allocates nothing per frame.
	 */
	private final RectF rect = new RectF();

	public PinProgressButton(Context context) {
		super(context);
		init(context, null, 0);
	}

	public PinProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public PinProgressButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		int circleColor = context.getResources().getColor(R.color.pin_progress_default_circle_color);
		int progressColor = context.getResources().getColor(R.color.pin_progress_default_progress_color);
		boolean pinned = false;
		if (attrs != null) {
			// defStyle is the default style attribute; no default style resource is given.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinProgressButton, defStyle, 0);
			max = a.getInteger(R.styleable.PinProgressButton_max, max);
			progress = a.getInteger(R.styleable.PinProgressButton_progress, progress);
			pinned = a.getBoolean(R.styleable.PinProgressButton_pinned, pinned);
			circleColor = a.getColor(R.styleable.PinProgressButton_circleColor, circleColor);
			progressColor = a.getColor(R.styleable.PinProgressButton_progressColor, progressColor);
			a.recycle();
		}
		circlePaint.setColor(circleColor);
		progressPaint.setColor(progressColor);
		// The pinned attribute becomes the checked state, which onDraw reads for the circle's
		// alpha.
		setChecked(pinned);
		setClickable(true);
		setFocusable(true);
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Progress out of getMax(); drawn as a pie that grows clockwise from the top.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 48 dp in pixels, the size asked for when the parent leaves it open.
		int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
				getResources().getDisplayMetrics());
		// The smaller resolved side keeps the view square, e.g. 200 px wide and 120 px high
		// measures 120 by 120.
		int size = Math.min(resolveSize(defaultSize, widthMeasureSpec),
				resolveSize(defaultSize, heightMeasureSpec));
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		// A 10% margin on each side; for a 120 px view the circle spans 12 to 108.
		float inset = size * 0.1f;
		rect.set(inset, inset, size - inset, size - inset);
		// Unpinned draws the circle at alpha 160 of 255, pinned fully opaque.
		circlePaint.setAlpha(isChecked() ? 255 : 160);
		canvas.drawOval(rect, circlePaint);
		if (max > 0 && progress > 0) {
			// For max 100 and progress 25 the sweep is 90 degrees; the start angle -90 is the top,
			// a positive sweep runs clockwise, and useCenter closes the arc into a wedge.
			float sweep = 360f * Math.min(progress, max) / max;
			canvas.drawArc(rect, -90, sweep, true, progressPaint);
		}
	}

}
