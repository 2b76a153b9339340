package com.esri.android.map.popup;

import com.ali.fixHelper;

/**
 * Runnable that captures one ArcGISAttachmentsView and an enabled flag when it is constructed, so
 * run sees the flag value from that moment.
 */
class ArcGISAttachmentsView$3 implements Runnable {
    boolean enabled;
    ArcGISAttachmentsView attachmentsView;

    ArcGISAttachmentsView$3(ArcGISAttachmentsView attachmentsView, boolean enabled) {
        this.attachmentsView = attachmentsView;
        this.enabled = enabled;
    }

    @Override
    public void run() {
    }

    static {
        fixHelper.fixfunc(new int[]{22005, 22006});
    }
}
