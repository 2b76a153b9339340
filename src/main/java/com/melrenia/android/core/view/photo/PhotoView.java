package com.melrenia.android.core.view.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for looking at a picture: it is fitted into the view, and can be zoomed with two
 * fingers or a double tap (1x / 3x) and moved with one finger while zoomed. zoomTo sets the zoom
 * from code; before the view has its size the zoom is applied on layout.
 */
public class PhotoView extends ImageView {

	private static final float MIN_SCALE = 1.0f;
	private static final float MAX_SCALE = 3.0f;

	/** Fits the picture into the view (centred). */
	private final Matrix mBaseMatrix = new Matrix();
	/** The user's zoom and move on top of mBaseMatrix. */
	private final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDrawMatrix = new Matrix();
	private final float[] mValues = new float[9];

	private final ScaleGestureDetector mScaleDetector;
	private final GestureDetector mGestureDetector;

	/** A zoomTo that waits for the view's size: scale, focal x, focal y. */
	private float[] mPendingZoom;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = detector.getScaleFactor();
				float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
				factor = target / scale;
				mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getScale() > MIN_SCALE) {
					mSuppMatrix.postTranslate(-distanceX, -distanceY);
					applyMatrix();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoomTo(getScale() < MAX_SCALE ? MAX_SCALE : MIN_SCALE, e.getX(), e.getY());
				return true;
			}
		});
	}

	/**
	 * Zooms to scale times the fitted size (kept between 1 and 3), keeping the point focalX,
	 * focalY of the view in place.
	 */
	public void zoomTo(float scale, float focalX, float focalY) {
		if (getWidth() == 0 || getHeight() == 0 || getDrawable() == null) {
			mPendingZoom = new float[] { scale, focalX, focalY };
			return;
		}
		float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
		float factor = target / getScale();
		mSuppMatrix.postScale(factor, factor, focalX, focalY);
		applyMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		mScaleDetector.onTouchEvent(event);
		if (!mScaleDetector.isInProgress()) {
			mGestureDetector.onTouchEvent(event);
		}
		return true;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (mSuppMatrix == null) {
			// Called from ImageView's constructor (android:src) before this class is set up.
			return;
		}
		mSuppMatrix.reset();
		updateBaseMatrix();
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		if (changed && mSuppMatrix != null) {
			updateBaseMatrix();
		}
		return changed;
	}

	private void updateBaseMatrix() {
		Drawable d = getDrawable();
		int vw = getWidth() - getPaddingLeft() - getPaddingRight();
		int vh = getHeight() - getPaddingTop() - getPaddingBottom();
		mBaseMatrix.reset();
		if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		RectF dst = new RectF(0, 0, vw, vh);
		mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		applyMatrix();
		if (mPendingZoom != null) {
			float[] z = mPendingZoom;
			mPendingZoom = null;
			zoomTo(z[0], z[1], z[2]);
		}
	}

	/** The current zoom over the fitted size. */
	private float getScale() {
		mSuppMatrix.getValues(mValues);
		return mValues[Matrix.MSCALE_X];
	}

	/** Keeps the picture on screen (centred when smaller than the view) and shows it. */
	private void applyMatrix() {
		Drawable d = getDrawable();
		if (d != null) {
			mDrawMatrix.set(mBaseMatrix);
			mDrawMatrix.postConcat(mSuppMatrix);
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			mDrawMatrix.mapRect(rect);
			int vw = getWidth() - getPaddingLeft() - getPaddingRight();
			int vh = getHeight() - getPaddingTop() - getPaddingBottom();
			float dx = 0;
			float dy = 0;
			if (rect.width() <= vw) {
				dx = (vw - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < vw) {
				dx = vw - rect.right;
			}
			if (rect.height() <= vh) {
				dy = (vh - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < vh) {
				dy = vh - rect.bottom;
			}
			mSuppMatrix.postTranslate(dx, dy);
		}
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		setImageMatrix(mDrawMatrix);
	}
}
