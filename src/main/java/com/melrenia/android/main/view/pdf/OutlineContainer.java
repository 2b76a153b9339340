package com.melrenia.android.main.view.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame JazzyViewPager puts around a page when its outline is enabled: it holds the page as
 * its only child and draws a coloured border over it. The border fades with setOutlineAlpha,
 * so it shows while a page is being turned.
 */
public class OutlineContainer extends FrameLayout {

	private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float outlineAlpha = 1f;

	public OutlineContainer(Context context) {
		super(context);
		init();
	}

	public OutlineContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		outlinePaint.setColor(Color.WHITE);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(Util.dpToPx(getResources(), 2));
		setWillNotDraw(false);
	}

	public void setOutlineColor(int color) {
		outlinePaint.setColor(color);
		invalidate();
	}

	/**
	 * 0 hides the border, 1 shows it fully.
	 */
	public void setOutlineAlpha(float alpha) {
		outlineAlpha = Math.max(0f, Math.min(1f, alpha));
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (outlineAlpha <= 0f) {
			return;
		}
		int color = outlinePaint.getColor();
		outlinePaint.setAlpha((int) (Color.alpha(color) * outlineAlpha));
		float half = outlinePaint.getStrokeWidth() / 2;
		canvas.drawRect(half, half, getWidth() - half, getHeight() - half, outlinePaint);
		outlinePaint.setColor(color);
	}

}
