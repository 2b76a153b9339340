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

    /**
     * The three touch methods behave as DrawerLayout's, except that a multi-touch event whose
     * pointer index is out of range (IllegalArgumentException from the drag helper) is dropped
     * instead of ending the app.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

}
