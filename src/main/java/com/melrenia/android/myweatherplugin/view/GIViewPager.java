/*
 * A ViewPager subclass that adds no behavior; both constructors pass their arguments to ViewPager.
 */
package com.melrenia.android.myweatherplugin.view;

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
