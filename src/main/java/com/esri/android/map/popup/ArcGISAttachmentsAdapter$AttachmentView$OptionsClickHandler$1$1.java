/*
 * Item-selection listener created under an OptionsClickHandler$1 click listener. It keeps that
 * listener, and through it the AttachmentView and OptionsClickHandler. Android calls
 * onItemSelected when an entry becomes selected and onNothingSelected when the selection
 * disappears.
 */
package com.esri.android.map.popup;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

    class ArcGISAttachmentsAdapter$AttachmentView$OptionsClickHandler$1$1
            implements AdapterView.OnItemSelectedListener {
    ArcGISAttachmentsAdapter$AttachmentView$OptionsClickHandler$1 clickListener;

    ArcGISAttachmentsAdapter$AttachmentView$OptionsClickHandler$1$1(
            ArcGISAttachmentsAdapter$AttachmentView$OptionsClickHandler$1 clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Android passes i as the adapter position of the selected entry and l as its row id.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    static {
        fixHelper.fixfunc(new int[]{4373, 4374, 4375});
    }
}
