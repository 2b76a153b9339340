package com.esri.android.map.popup;

import com.ali.fixHelper;

/**
 * Edit-mode listener created within a PopupContainer$2; it keeps that runnable to reach its popup
 * and container.
 */
class PopupContainer$2$1 implements Popup.InternalPopupListener {
    PopupContainer$2 runnable;

    static {
        fixHelper.fixfunc(new int[]{13220, 13221});
    }

    PopupContainer$2$1(PopupContainer$2 runnable) {
        this.runnable = runnable;
    }

    @Override
    public native void onChangedEditMode(boolean editMode);
}
