package com.esri.android.map.popup;

import com.ali.fixHelper;

/**
 * Runnable fixed to one container and one popup, both given at construction.
 */
class PopupContainer$3 implements Runnable {
    Popup popup;
    PopupContainer container;

    static {
        fixHelper.fixfunc(new int[]{11927, 11928});
    }

    PopupContainer$3(PopupContainer container, Popup popup) {
        this.container = container;
        this.popup = popup;
    }

    @Override
    public native void run();
}
