/*
 * Declares a LinearLayout that pages between popups through an inner ViewPager subclass kept in
 * pager, with swipe toggles and page-change callbacks whose bodies are native.
 * PageChangeListenerAdapter is a ViewPager.OnPageChangeListener that holds a second listener in
 * its listener field. PopupContainer's PageSelectionListener extends it and overrides only
 * onPageSelected. PopupViewPager keeps a swipeEnabled flag and overrides both touch hooks.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ali.fixHelper;

/**
 * View which contains multiple Popup
 *
 */
public class PopupContainerView extends LinearLayout {

    PopupViewPager pager;

    static {
        fixHelper.fixfunc(new int[]{13016, 13017, 13018, 13019, 13020, 13021, 13022});
    }

    PopupContainerView(Context context, PageChangeListenerAdapter listener) {
        super(context);
    }

    /**
     * Sets the current popup index in the container.
     *
     * @param index        Index of the popup in container.
     * @param smoothScroll To use smooth scrolling.
     */
    public native void setCurrentPopup(int index, boolean smoothScroll);

    /**
     * Gets the current popup index in this container.
     *
     * @return the index of the current popup
     */
    public native int getCurrentPopupIndex();

    public native int getPopupCount();

    public native void setOnPageChangelistener(ViewPager.OnPageChangeListener listener);

    public native void enableSwipe();

    public native void disableSwipe();


    /**
     * Abstract although it declares all three callbacks, so it cannot be created directly and a
     * subclass may override only the callbacks it needs.
     */
    abstract static class PageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
        ViewPager.OnPageChangeListener listener;

        static {
            fixHelper.fixfunc(new int[]{19695, 19696, 19697, 19698, 19699});
        }

        PageChangeListenerAdapter() {
        }

        native void setPageChangeListener(ViewPager.OnPageChangeListener listener);

        @Override
        public native void onPageScrollStateChanged(int state);

        @Override
        public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        @Override
        public native void onPageSelected(int position);
    }

    /**
     * Not static, so every PopupViewPager is bound to an enclosing PopupContainerView instance; it
     * also keeps a containerView field of its own.
     */
    class PopupViewPager extends ViewPager {
        private PageChangeListenerAdapter pageChangeListener;
        PopupContainerView containerView;
        private boolean swipeEnabled;

        static {
            fixHelper.fixfunc(new int[]{19563, 19564, 19565, 19566, 19567});
        }

        public PopupViewPager(Context context, PageChangeListenerAdapter listener) {
            super(context);
        }

        @Override
        public native void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

        public native void setSwipeEnabled(boolean swipeEnabled);

        /**
         * A ViewPager subclass has to override both touch hooks to stop swiping, because
         * onInterceptTouchEvent decides whether the pager takes a gesture from its children and
         * onTouchEvent handles the drag itself.
         */
        @Override
        public native boolean onInterceptTouchEvent(MotionEvent ev);

        @Override
        public native boolean onTouchEvent(MotionEvent ev);
    }
}
