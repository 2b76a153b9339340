/*
 * A ViewPager subclass that forwards its two constructors and adds no behaviour of its own.
 */
package com.melrenia.android.typhoon.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GIViewPager extends ViewPager {

	public GIViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GIViewPager(Context context) {
		super(context);
	}
}
