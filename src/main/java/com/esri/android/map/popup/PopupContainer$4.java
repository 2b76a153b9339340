package com.esri.android.map.popup;

import com.ali.fixHelper;

/**
 * Runnable bound only to a container; it carries no popup or index.
 */
class PopupContainer$4 implements Runnable {
    PopupContainer container;

    static {
        fixHelper.fixfunc(new int[]{12177, 12178});
    }

    PopupContainer$4(PopupContainer container) {
        this.container = container;
    }

    @Override
    public native void run();
}
