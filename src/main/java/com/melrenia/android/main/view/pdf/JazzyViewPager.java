package com.melrenia.android.main.view.pdf;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.melrenia.android.main.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager that animates its pages while they are turned, with one of the TransitionEffects.
 * Attributes (R.styleable.JazzyViewPager): style (the effect, by its position in
 * TransitionEffect), fadeEnabled (pages fade out as they leave), outlineEnabled and outlineColor
 * (each page is put in an OutlineContainer whose border shows while it moves; the adapter's
 * isViewFromObject must then look at the container's child).
 * <p>
 * Adapters register each page with setObjectForPosition so that findViewFromObject can return
 * the pager's child for a position.
 */
public class JazzyViewPager extends ViewPager {

	/**
	 * The order is the order of the style attribute's values and of R.array.jazzy_effects.
	 */
	public enum TransitionEffect {
		Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut,
		RotateUp, RotateDown, Accordion
	}

	private static final float TABLET_ANGLE = 30f;
	private static final float CUBE_ANGLE = 90f;
	private static final float ROTATE_ANGLE = 15f;
	private static final float ZOOM_MIN_SCALE = 0.5f;

	private TransitionEffect effect = TransitionEffect.Standard;
	private boolean fadeEnabled = false;
	private boolean outlineEnabled = false;
	private int outlineColor = Color.WHITE;
	private final Map<Integer, Object> objects = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		this(context, null);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JazzyViewPager);
			int style = a.getInt(R.styleable.JazzyViewPager_style, 0);
			TransitionEffect[] effects = TransitionEffect.values();
			if (style >= 0 && style < effects.length) {
				effect = effects[style];
			}
			fadeEnabled = a.getBoolean(R.styleable.JazzyViewPager_fadeEnabled, false);
			outlineEnabled = a.getBoolean(R.styleable.JazzyViewPager_outlineEnabled, false);
			outlineColor = a.getColor(R.styleable.JazzyViewPager_outlineColor, Color.WHITE);
			a.recycle();
		}
		setPageTransformer(true, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				animatePage(page, position);
			}
		});
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect == null ? TransitionEffect.Standard : effect;
		requestLayout();
	}

	/**
	 * Remembers the page object (as returned by the adapter's instantiateItem) for a position.
	 */
	public void setObjectForPosition(Object obj, int position) {
		objects.put(Integer.valueOf(position), obj);
	}

	/**
	 * The pager's child that shows the page registered for this position (the OutlineContainer
	 * around it when outlines are on), or null when there is none.
	 */
	public View findViewFromObject(int position) {
		Object o = objects.get(Integer.valueOf(position));
		if (o == null) {
			return null;
		}
		PagerAdapter adapter = getAdapter();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (adapter != null ? adapter.isViewFromObject(child, o) : child == o) {
				return child;
			}
		}
		return null;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (outlineEnabled && !(child instanceof OutlineContainer)) {
			OutlineContainer container = new OutlineContainer(getContext());
			container.setOutlineColor(outlineColor);
			container.addView(child);
			child = container;
		}
		super.addView(child, index, params);
	}

	/**
	 * position is the page's offset from the current page, in page widths: 0 for the page in
	 * view, -1 one page to the left, 1 one page to the right.
	 */
	private void animatePage(View page, float position) {
		float width = page.getWidth();
		float height = page.getHeight();
		page.setTranslationX(0);
		page.setRotation(0);
		page.setRotationX(0);
		page.setRotationY(0);
		page.setScaleX(1);
		page.setScaleY(1);
		page.setPivotX(width / 2);
		page.setPivotY(height / 2);
		page.setAlpha(1);
		page.setVisibility(VISIBLE);

		if (position > -1 && position < 1) {
			float abs = Math.abs(position);
			switch (effect) {
			case Tablet:
				page.setRotationY(-TABLET_ANGLE * position);
				break;
			case CubeIn:
				page.setPivotX(position < 0 ? width : 0);
				page.setRotationY(-CUBE_ANGLE * position);
				break;
			case CubeOut:
				page.setPivotX(position < 0 ? width : 0);
				page.setRotationY(CUBE_ANGLE * position);
				break;
			case FlipHorizontal:
			case FlipVertical:
				// The page turns around its centre and stays in place; the back half is hidden.
				page.setTranslationX(-width * position);
				if (effect == TransitionEffect.FlipHorizontal) {
					page.setRotationY(180f * position);
				} else {
					page.setRotationX(-180f * position);
				}
				if (abs > 0.5f) {
					page.setVisibility(INVISIBLE);
				}
				break;
			case Stack:
				// The next page waits under the current one, which slides away.
				if (position > 0) {
					page.setTranslationX(-width * position);
				}
				break;
			case ZoomIn:
				page.setScaleX(1 - abs * (1 - ZOOM_MIN_SCALE));
				page.setScaleY(1 - abs * (1 - ZOOM_MIN_SCALE));
				break;
			case ZoomOut:
				page.setScaleX(1 + abs);
				page.setScaleY(1 + abs);
				break;
			case RotateUp:
				page.setPivotY(0);
				page.setRotation(-ROTATE_ANGLE * position);
				break;
			case RotateDown:
				page.setPivotY(height);
				page.setRotation(ROTATE_ANGLE * position);
				break;
			case Accordion:
				page.setPivotX(position < 0 ? 0 : width);
				page.setScaleX(1 - abs);
				break;
			default:
				break;
			}
			if (fadeEnabled) {
				page.setAlpha(1 - abs);
			}
			if (page instanceof OutlineContainer) {
				((OutlineContainer) page).setOutlineAlpha(abs > 0 ? 1 : 0);
			}
		} else if (page instanceof OutlineContainer) {
			((OutlineContainer) page).setOutlineAlpha(0);
		}
	}

}
