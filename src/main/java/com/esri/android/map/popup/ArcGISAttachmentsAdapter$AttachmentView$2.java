/*
 * Click listener for one attachment view that keeps both the AttachmentView and its
 * ArcGISAttachmentsAdapter. AttachmentView$2$1 holds a reference to this object to reach either of
 * them.
 */
package com.esri.android.map.popup;

import android.view.View;

import com.ali.fixHelper;

   class ArcGISAttachmentsAdapter$AttachmentView$2 implements View.OnClickListener {
    ArcGISAttachmentsAdapter.AttachmentView attachmentView;
    ArcGISAttachmentsAdapter adapter;

    ArcGISAttachmentsAdapter$AttachmentView$2(ArcGISAttachmentsAdapter.AttachmentView attachmentView,
                                              ArcGISAttachmentsAdapter adapter) {
        this.attachmentView = attachmentView;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }

    static {
        fixHelper.fixfunc(new int[]{3496, 3497});
    }
}
