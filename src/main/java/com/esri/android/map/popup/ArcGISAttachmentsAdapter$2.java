/*
 * Attachment retrieval listener kept alongside one ArcGISAttachmentsAdapter. It receives two
 * notifications: one with no arguments while attachments are being fetched, and one carrying the
 * List of AttachmentInfo.
 */
package com.esri.android.map.popup;

import com.ali.fixHelper;
import com.esri.android.map.AttachmentManager;
import com.esri.core.map.AttachmentInfo;

import java.util.List;

class ArcGISAttachmentsAdapter$2 implements AttachmentManager.AttachmentRetrievalListener {
    ArcGISAttachmentsAdapter adapter;

    ArcGISAttachmentsAdapter$2(ArcGISAttachmentsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The list holds one AttachmentInfo per attachment, as delivered by the AttachmentManager
     * retrieval.
     */
    @Override
    public void onAttachmentRetrieved(List<AttachmentInfo> list) {
    }

    @Override
    public void onAttachmentRetrieving() {
    }

    static {
        fixHelper.fixfunc(new int[]{4596, 4597, 4598});
    }
}
