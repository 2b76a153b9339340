/*
 * Innermost link of a chain of listeners. OptionsClickHandler$1 handles the click,
 * OptionsClickHandler$1$1 handles the item selection, and this class handles the download that
 * follows. Each link holds the one above it, so the AttachmentView is reached through
 * selectionListener and then its clickListener.
 */
package com.esri.android.map.popup;

import com.ali.fixHelper;
import com.esri.android.map.AttachmentManager;

import java.io.File;

class ArcGISAttachmentsAdapter$AttachmentView$OptionsClickHandler$1$1$1
        implements AttachmentManager.AttachmentDownloadListener {
    ArcGISAttachmentsAdapter$AttachmentView$OptionsClickHandler$1$1 selectionListener;

    ArcGISAttachmentsAdapter$AttachmentView$OptionsClickHandler$1$1$1(
            ArcGISAttachmentsAdapter$AttachmentView$OptionsClickHandler$1$1 selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onAttachmentDownloadFailed(Exception e) {
    }

    /**
     * The File argument is the attachment once the AttachmentManager has finished downloading it.
     */
    @Override
    public void onAttachmentDownloaded(File file) {
    }

    @Override
    public void onAttachmentDownloading() {
    }

    static {
        fixHelper.fixfunc(new int[]{5013, 5014, 5015, 5016});
    }
}
