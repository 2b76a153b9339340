/*
 * Listener through which ArcGISAttachmentsAdapter reports to one ArcGISAttachmentsView. It covers
 * four events: fetching has started, the full list has been retrieved, and a single AttachmentInfo
 * has been added or removed.
 */
package com.esri.android.map.popup;

import com.ali.fixHelper;
import com.esri.core.map.AttachmentInfo;

import java.util.List;

/**
 * Adapter's internal listener
 */
class ArcGISAttachmentsView$1 implements ArcGISAttachmentsAdapter.InternalAttachmentAdapterListener {
    ArcGISAttachmentsView attachmentsView;

    ArcGISAttachmentsView$1(ArcGISAttachmentsView attachmentsView) {
        this.attachmentsView = attachmentsView;
    }

    @Override
    public void onAttachmentRetrieving() {
    }

    /**
     * Receives the whole retrieved list at once. onAttachmentAdded and onAttachmentRemoved each
     * carry a single AttachmentInfo instead.
     */
    @Override
    public void onAttachmentsRetrieved(List<AttachmentInfo> attachments) {
    }

    @Override
    public void onAttachmentAdded(AttachmentInfo info) {
    }

    @Override
    public void onAttachmentRemoved(AttachmentInfo info) {
    }

    static {
        fixHelper.fixfunc(new int[]{21857, 21858, 21859, 21860, 21861});
    }
}
