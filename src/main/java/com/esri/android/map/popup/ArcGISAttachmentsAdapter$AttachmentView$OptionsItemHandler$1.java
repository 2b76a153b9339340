/*
 * Item-click listener that keeps an OptionsItemHandler and the AttachmentView it works for, both
 * given at construction.
 */
package com.esri.android.map.popup;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

    class ArcGISAttachmentsAdapter$AttachmentView$OptionsItemHandler$1
            implements AdapterView.OnItemClickListener {
    ArcGISAttachmentsAdapter.AttachmentView.OptionsItemHandler itemHandler;
    ArcGISAttachmentsAdapter.AttachmentView attachmentView;

    ArcGISAttachmentsAdapter$AttachmentView$OptionsItemHandler$1(
            ArcGISAttachmentsAdapter.AttachmentView.OptionsItemHandler itemHandler,
            ArcGISAttachmentsAdapter.AttachmentView attachmentView) {
        this.itemHandler = itemHandler;
        this.attachmentView = attachmentView;
    }

    /**
     * Android passes idx as the position of the clicked entry in the adapter, id as its row id,
     * and view as the row view that was tapped.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int idx, long id) {
    }

    static {
        fixHelper.fixfunc(new int[]{17115, 17116});
    }
}
