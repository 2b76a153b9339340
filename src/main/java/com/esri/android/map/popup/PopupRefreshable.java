package com.esri.android.map.popup;

/**
 * Popup content that can be refreshed.
 *
 */
public interface PopupRefreshable {
    /**
     * Tells the object to refresh its contents.
     */
    void refresh();
}
