/*
 * A package-private ScrollView that keeps a PopupLayout. Popup declares getPopupView returning
 * this type.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.widget.ScrollView;

import com.ali.fixHelper;

import java.util.Set;

class PopupScrollView extends ScrollView implements ArcGISPopupStyle.IPopupStylable {
    PopupLayout layout;

    static {
        fixHelper.fixfunc(new int[]{25145, 25146, 25147, 25148, 25149});
    }

    PopupScrollView(Context context, PopupLayout layout) {
        super(context);
    }

    public native void setEditMode(boolean editMode);

    public native void initViews();

    /**
     * Style hooks from ArcGISPopupStyle.IPopupStylable: the view reports the elements it registers
     * and receives them one per applyStyle call.
     */
    @Override
    public native void applyStyle(ArcGISPopupStyle style, ArcGISPopupStyle.STYLE_ELEMENT elem);

    @Override
    public native Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle();
}
