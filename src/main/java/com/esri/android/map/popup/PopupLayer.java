package com.esri.android.map.popup;

import com.esri.core.map.Feature;

/**
 * Defines checks whether the popup of a feature can be edited, have its geometry
 * updated, or be deleted.
 *
 */

public interface PopupLayer {

    /**
     * Each check takes the feature, so the answer can differ for every feature in the same layer.
     */
    boolean isPopupEditable(Feature feature);

    boolean isPopupAllowGeometryUpdate(Feature feature);

    boolean isPopupDeletable(Feature feature);
}
