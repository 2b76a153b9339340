package com.esri.android.map.popup;

/**
 * Style information for popup ui elements.
 *
 */
public interface PopupStyle {
    /**
     * Set the background color of popup
     *
     * @param color
     */
    void setPopupBackgroundColor(int color);

    /**
     * Get the background color of popup
     *
     * @return the background color of popup
     */
    int getPopupBackgroundColor();
}
