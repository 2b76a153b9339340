/*
 * Callable for a size estimate, holding the owning task, the export parameters and the
 * CallbackListener for the result. estimateSize yields a Long, matching the Future<Long> that the
 * public estimateTileCacheSize overload returns.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

class ExportTileCacheTask$3 implements Callable {
    ExportTileCacheParameters val$params;
    ExportTileCacheTask exportTileCacheTask;
    CallbackListener val$callback;

    static {
        fixHelper.fixfunc(new int[]{10966, 10967, 10968});
    }

    ExportTileCacheTask$3(ExportTileCacheTask task, ExportTileCacheParameters params, CallbackListener callback) {
        super();
        this.exportTileCacheTask = task;
        this.val$params = params;
        this.val$callback = callback;
    }

    @Override
    public native Object call() throws Exception;

    public native Long estimateSize() throws Exception;
}
