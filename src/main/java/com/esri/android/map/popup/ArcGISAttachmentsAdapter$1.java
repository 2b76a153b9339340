/*
 * Handler.Callback bound to one ArcGISAttachmentsAdapter, which is passed in at construction and
 * kept in a package-private field.
 */
package com.esri.android.map.popup;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class ArcGISAttachmentsAdapter$1 implements Handler.Callback {
    ArcGISAttachmentsAdapter adapter;

    ArcGISAttachmentsAdapter$1(ArcGISAttachmentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false tells the Handler that the callback did not consume the message, so the
        // Handler's own handleMessage still runs.
        return false;
    }

    static {
        fixHelper.fixfunc(new int[]{5075, 5076});
    }
}
