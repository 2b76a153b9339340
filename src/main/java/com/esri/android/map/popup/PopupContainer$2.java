package com.esri.android.map.popup;

import com.ali.fixHelper;

/**
 * Runnable fixed to one container and one popup, both given at construction.
 */
class PopupContainer$2 implements Runnable {
    Popup popup;
    PopupContainer container;

    static {
        fixHelper.fixfunc(new int[]{11563, 11564});
    }

    PopupContainer$2(PopupContainer container, Popup popup) {
        this.container = container;
        this.popup = popup;
    }

    @Override
    public native void run();
}
