/*
 * Callable that carries everything one tile cache generation needs: the owning task, the export
 * parameters, the local tile cache path, the status and download callbacks, and the recovery-info
 * directory. The constructor sets these fields once, the nested ExportTileCacheTask$2$1 to $2$5
 * classes can reach them through their exportTask reference, and downloadTileCache returns a
 * String, the same type the Future from generateTileCache carries.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.io.File;
import java.util.concurrent.Callable;

class ExportTileCacheTask$2 implements Callable {
    ExportTileCacheParameters val$params;
    ExportTileCacheTask exportTileCacheTask;
    CallbackListener val$downloadCallback;
    CallbackListener val$statusCallback;
    String val$tileCachePath;
    File val$recoveryInfoFilesDir;

    static {
        fixHelper.fixfunc(new int[]{11035, 11036, 11037});
    }

    ExportTileCacheTask$2(ExportTileCacheTask task, File recoveryInfoFilesDir, ExportTileCacheParameters params, String tileCachePath, CallbackListener statusCallback, CallbackListener downloadCallback) {
        super();
        this.exportTileCacheTask = task;
        this.val$recoveryInfoFilesDir = recoveryInfoFilesDir;
        this.val$params = params;
        this.val$tileCachePath = tileCachePath;
        this.val$statusCallback = statusCallback;
        this.val$downloadCallback = downloadCallback;
    }

    @Override
    public native Object call() throws Exception;

    public native String downloadTileCache() throws Exception;
}
