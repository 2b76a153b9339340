/*
 * A ViewPager subclass with no behaviour of its own: both constructors pass straight to ViewPager,
 * and loading the class calls fixHelper.fixfunc once.
 */
package com.melrenia.android.main.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.ali.fixHelper;

public class GIViewPager extends ViewPager {

	static {
		fixHelper.fixfunc(new int[]{13915, 13916});
	}

	public GIViewPager(Context context) {
		super(context);
	}

    public GIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
