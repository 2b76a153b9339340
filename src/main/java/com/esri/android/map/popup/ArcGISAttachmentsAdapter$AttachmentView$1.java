/*
 * Handler.Callback bound to one ArcGISAttachmentsAdapter.AttachmentView, which is passed in at
 * construction.
 */
package com.esri.android.map.popup;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

    class ArcGISAttachmentsAdapter$AttachmentView$1 implements Handler.Callback {
    ArcGISAttachmentsAdapter.AttachmentView attachmentView;

    ArcGISAttachmentsAdapter$AttachmentView$1(ArcGISAttachmentsAdapter.AttachmentView attachmentView) {
        this.attachmentView = attachmentView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves the message unconsumed, so the owning Handler's own handleMessage
        // is still called for it.
        return false;
    }

    static {
        fixHelper.fixfunc(new int[]{3542, 3543});
    }
}
