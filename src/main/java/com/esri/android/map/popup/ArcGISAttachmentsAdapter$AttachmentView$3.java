/*
 * CallbackListener bound to one AttachmentView, with the untyped onCallback and onError entry
 * points of that interface.
 */
package com.esri.android.map.popup;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.io.InputStream;

class ArcGISAttachmentsAdapter$AttachmentView$3 implements CallbackListener {
    ArcGISAttachmentsAdapter.AttachmentView attachmentView;

    ArcGISAttachmentsAdapter$AttachmentView$3(ArcGISAttachmentsAdapter.AttachmentView attachmentView) {
        this.attachmentView = attachmentView;
    }

    /**
     * Extra typed entry point that takes the received InputStream directly rather than an Object;
     * it is not part of CallbackListener.
     */
    public void onInputStreamReceived(InputStream instream) {
    }

    @Override
    public void onCallback(Object o) {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    static {
        fixHelper.fixfunc(new int[]{3749, 3750, 3751, 3752});
    }
}
