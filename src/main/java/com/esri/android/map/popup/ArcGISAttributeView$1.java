/*
 * DataSetObserver bound to one ArcGISAttributeView. Once it is registered with an adapter, Android
 * calls onChanged whenever that adapter's data changes.
 */
package com.esri.android.map.popup;

import android.database.DataSetObserver;

import com.ali.fixHelper;

class ArcGISAttributeView$1 extends DataSetObserver {
    ArcGISAttributeView attributeView;

    ArcGISAttributeView$1(ArcGISAttributeView attributeView) {
        this.attributeView = attributeView;
    }

    @Override
    public void onChanged() {
    }

    static {
        fixHelper.fixfunc(new int[]{21976, 21977});
    }
}
