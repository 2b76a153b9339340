package com.esri.android.map.popup;

/**
 * Check validation of popup.
 *
 */
public interface PopupValid {
    /**
     * @return true if the object is valid.
     */
    boolean isValid();
}
