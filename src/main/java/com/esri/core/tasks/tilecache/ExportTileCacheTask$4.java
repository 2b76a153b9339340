/*
 * TaskListener that reports to a download-complete CallbackListener for the owning task, with an
 * onCompletion overload taking a ServerFolder next to the Object one required by TaskListener.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFolder;

class ExportTileCacheTask$4 implements TaskListener {
    /**
     * Kept per instance and false on construction; only this class's native methods can change it.
     */
    private boolean _errored;
    ExportTileCacheTask exportTileCacheTask;
    CallbackListener downloadCompleteListener;

    static {
        fixHelper.fixfunc(new int[]{11856, 11857, 11858, 11859});
    }

    ExportTileCacheTask$4(ExportTileCacheTask exportTileCacheTask, CallbackListener downloadCompleteListener) {
        super();
        ExportTileCacheTask$4.this.exportTileCacheTask = exportTileCacheTask;
        ExportTileCacheTask$4.this.downloadCompleteListener = downloadCompleteListener;
        this._errored = false;
    }

    @Override
    public native void onCompletion(short status, Object result);

    @Override
    public native void onError(Throwable error);

    public native void onCompletion(short status, ServerFolder serverFolder);
}
