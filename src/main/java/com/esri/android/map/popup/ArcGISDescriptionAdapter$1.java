package com.esri.android.map.popup;

import com.ali.fixHelper;

/**
 * Runnable bound to one ArcGISDescriptionAdapter, which is passed in at construction and kept in a
 * package-private field.
 */
class ArcGISDescriptionAdapter$1 implements Runnable {
    ArcGISDescriptionAdapter descriptionAdapter;

    ArcGISDescriptionAdapter$1(ArcGISDescriptionAdapter descriptionAdapter) {
        this.descriptionAdapter = descriptionAdapter;
    }

    @Override
    public void run() {
    }

    static {
        fixHelper.fixfunc(new int[]{16543, 16544});
    }
}
