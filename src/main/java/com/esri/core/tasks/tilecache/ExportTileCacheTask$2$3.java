/*
 * CallbackListener bound to one ExportTileCacheTask$2 run that receives an ExportTileCacheStatus
 * or an error; the Object onCallback satisfies the raw interface and the typed overload takes the
 * status itself.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

class ExportTileCacheTask$2$3 implements CallbackListener {
    ExportTileCacheTask$2 exportTask;

    static {
        fixHelper.fixfunc(new int[]{24983, 24984, 24985, 24986});
    }

    ExportTileCacheTask$2$3(ExportTileCacheTask$2 exportTask) {
        super();
        ExportTileCacheTask$2$3.this.exportTask = exportTask;
    }

    @Override
    public native void onCallback(Object result);

    public native void onCallback(ExportTileCacheStatus status);

    @Override
    public native void onError(Throwable error);
}
