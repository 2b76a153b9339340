package com.esri.android.map.popup;

import com.ali.fixHelper;

/**
 * Runnable that captures the view, a message string and an error flag when it is constructed.
 */
class ArcGISAttachmentsView$2 implements Runnable {
    String message;
    boolean error;
    ArcGISAttachmentsView attachmentsView;

    /**
     * The values are copied into fields here, so run reads the message and flag as they were at
     * creation, not as they are when it executes.
     */
    ArcGISAttachmentsView$2(ArcGISAttachmentsView attachmentsView, String message, boolean error) {
        this.attachmentsView = attachmentsView;
        this.message = message;
        this.error = error;
    }

    @Override
    public void run() {
    }

    static {
        fixHelper.fixfunc(new int[]{21731, 21732});
    }
}
