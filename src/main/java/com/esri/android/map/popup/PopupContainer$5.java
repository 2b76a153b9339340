package com.esri.android.map.popup;

import com.ali.fixHelper;

/**
 * Runnable that captures a target page and scroll flag. These match the arguments of
 * setCurrentPopup(int, boolean).
 */
class PopupContainer$5 implements Runnable {
    int position;
    boolean smoothScroll;
    PopupContainer container;

    static {
        fixHelper.fixfunc(new int[]{11821, 11822});
    }

    PopupContainer$5(PopupContainer container, int position, boolean smoothScroll) {
        this.container = container;
        this.position = position;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public native void run();
}
