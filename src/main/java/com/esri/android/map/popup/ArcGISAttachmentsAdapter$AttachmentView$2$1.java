/*
 * Download listener owned by an AttachmentView$2 click listener. Through that listener it reaches
 * both the AttachmentView and the adapter. It receives a start notification, then either the
 * downloaded File or the Exception that ended the download.
 */
package com.esri.android.map.popup;

import com.ali.fixHelper;
import com.esri.android.map.AttachmentManager;

import java.io.File;

class ArcGISAttachmentsAdapter$AttachmentView$2$1
        implements AttachmentManager.AttachmentDownloadListener {
    ArcGISAttachmentsAdapter$AttachmentView$2 clickListener;

    ArcGISAttachmentsAdapter$AttachmentView$2$1(ArcGISAttachmentsAdapter$AttachmentView$2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAttachmentDownloadFailed(Exception e) {
    }

    /**
     * The File argument is the downloaded attachment as handed over by the AttachmentManager.
     */
    @Override
    public void onAttachmentDownloaded(File file) {
    }

    @Override
    public void onAttachmentDownloading() {
    }

    static {
        fixHelper.fixfunc(new int[]{14824, 14825, 14826, 14827});
    }
}
