package com.melrenia.android.main.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ali.fixHelper;

/**
 * @ClassName: GIDrawerLayout
 * @Description: 抽屉布局
 */
public class GIDrawerLayout extends DrawerLayout {
    static {
        // Runs once at class load, before any touch override runs.
        fixHelper.fixfunc(new int[]{18024, 18025, 18026, 18027, 18028, 18029});
    }

    /**
     * All three constructors defer to DrawerLayout, so code creation and XML inflation behave the
     * same.
     */
    public GIDrawerLayout(Context context) {
        super(context);
    }

    public GIDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GIDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public native boolean onInterceptTouchEvent(MotionEvent ev) ;

    @Override
    public native boolean dispatchTouchEvent(MotionEvent ev) ;

    @Override
    public native boolean onTouchEvent(MotionEvent event) ;

}
