package com.esri.android.map.popup;

/**
 * Popup content whose edit mode can be changed.
 *
 */
public interface PopupEditable {
    /**
     * Sets the popup content to be editable.
     *
     * @param edit A boolean indicating edit mode.
     */
    void setEditMode(boolean edit);
}
