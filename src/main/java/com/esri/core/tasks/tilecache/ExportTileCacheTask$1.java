/*
 * Listener for one asynchronous step of ExportTileCacheTask, holding the task and the
 * CallbackListener to notify. Next to the TaskListener methods that take Object, it declares an
 * onCompletion overload taking a MapServiceInfo, the result type of the task's
 * fetchMapServiceInfo.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.ags.MapServiceInfo;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

class ExportTileCacheTask$1 implements TaskListener {
    ExportTileCacheTask exportTileCacheTask;
    CallbackListener callback;

    static {
        fixHelper.fixfunc(new int[]{10825, 10826, 10827, 10828});
    }

    ExportTileCacheTask$1(ExportTileCacheTask exportTileCacheTask, CallbackListener callback) {
        super();
        ExportTileCacheTask$1.this.exportTileCacheTask = exportTileCacheTask;
        ExportTileCacheTask$1.this.callback = callback;
    }

    @Override
    public native void onCompletion(short status, Object result);

    @Override
    public native void onError(Throwable error);

    public native void onCompletion(short status, MapServiceInfo serviceInfo);
}
