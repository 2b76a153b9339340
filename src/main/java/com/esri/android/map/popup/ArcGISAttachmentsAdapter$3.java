/*
 * CallbackListener bound to one ArcGISAttachmentsAdapter, with the untyped onCallback and onError
 * entry points of that interface.
 */
package com.esri.android.map.popup;

import com.ali.fixHelper;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;

import java.util.List;

class ArcGISAttachmentsAdapter$3 implements CallbackListener {
    ArcGISAttachmentsAdapter adapter;

    ArcGISAttachmentsAdapter$3(ArcGISAttachmentsAdapter adapter) {
        this.adapter = adapter;
    }

    public void onAttachmentsLoaded(List<AttachmentInfo> list) {
    }

    @Override
    public void onCallback(Object o) {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    static {
        fixHelper.fixfunc(new int[]{4576, 4577, 4578, 4579});
    }
}
