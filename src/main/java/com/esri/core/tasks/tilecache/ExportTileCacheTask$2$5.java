/*
 * CallbackListener bound to one ExportTileCacheTask$2 run whose typed onCallback takes a
 * ServerFolder, the result type of the task's getTileCacheServerFolder and the input of
 * downloadTileCacheInternal; onError receives failures.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFolder;

class ExportTileCacheTask$2$5 implements CallbackListener {
    ExportTileCacheTask$2 exportTask;

    static {
        fixHelper.fixfunc(new int[]{19978, 19979, 19980, 19981});
    }

    ExportTileCacheTask$2$5(ExportTileCacheTask$2 exportTask) {
        super();
        ExportTileCacheTask$2$5.this.exportTask = exportTask;
    }

    @Override
    public native void onCallback(Object result);

    public native void onCallback(ServerFolder serverFolder);

    @Override
    public native void onError(Throwable error);
}
