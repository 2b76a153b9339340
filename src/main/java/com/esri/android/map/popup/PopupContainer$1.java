package com.esri.android.map.popup;

import com.ali.fixHelper;

/**
 * Page change listener bound to a PopupContainer.
 *
 */
class PopupContainer$1 extends PopupContainerView.PageChangeListenerAdapter {
    /**
     * Container that receives this adapter's page selections.
     */
    PopupContainer container;

    static {
        fixHelper.fixfunc(new int[]{11528, 11529});
    }

    PopupContainer$1(PopupContainer container) {
        this.container = container;
    }

    /**
     * ViewPager passes the index of the newly selected page.
     */
    @Override
    public native void onPageSelected(int selectedPage);
}
