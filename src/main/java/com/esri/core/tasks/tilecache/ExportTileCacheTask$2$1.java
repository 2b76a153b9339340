/*
 * Callback tied to one ExportTileCacheTask$2 run and to a recovery-info directory, both fixed at
 * construction. Besides the generic onCallback and onError, it has an onCallback overload typed
 * for ExportTileCacheStatus, the type the task's recovery-info writer takes along with a
 * directory.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.io.File;

class ExportTileCacheTask$2$1 implements CallbackListener {
    ExportTileCacheTask$2 exportTask;
    File localRecoveryInfoFilesDir;

    static {
        fixHelper.fixfunc(new int[]{24823, 24824, 24825, 24826});
    }

    ExportTileCacheTask$2$1(ExportTileCacheTask$2 exportTask, File localRecoveryInfoFilesDir) {
        super();
        ExportTileCacheTask$2$1.this.exportTask = exportTask;
        ExportTileCacheTask$2$1.this.localRecoveryInfoFilesDir = localRecoveryInfoFilesDir;
    }

    @Override
    public native void onCallback(Object result);

    @Override
    public native void onError(Throwable error);

    public native void onCallback(ExportTileCacheStatus status);
}
