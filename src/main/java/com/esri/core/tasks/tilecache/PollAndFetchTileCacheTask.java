/*
 * ServiceTask that starts from an existing ExportTileCacheStatus and keeps a PollingHelper typed
 * over GPJobResource and its JobStatus. Its result type is ServerFolder, which is what the
 * listener of the second constructor receives.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFolder;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;

/**
 * A helper class that polls a tile cache export job and fetches its server
 * folder.
 */
class PollAndFetchTileCacheTask extends ServiceTask {
    private static final long serialVersionUID = 1L;
    private PollingHelper<GPJobResource, GPJobResource.JobStatus> _pollingHelper;
    private ExportTileCacheStatus _status;

    static {
        fixHelper.fixfunc(new int[]{22158, 22159, 22160, 22161, 22162, 22163});
    }

    public PollAndFetchTileCacheTask(ExportTileCacheStatus status,
            UserCredentials credentials) {
    }

    public PollAndFetchTileCacheTask(ExportTileCacheStatus status,
            UserCredentials credentials,
            TaskListener<ServerFolder> listener) {
    }

    public native ServerFolder fetchServerFolder() throws Exception;

    @Override
    public native Object execute() throws Exception;

    public native ExportTileCacheStatus getStatus();

    /**
     * ExportTileCacheStatusCallback extends PollingHelper.PollingStatusCallback of GPJobResource,
     * the helper's first type argument, so one object can serve as the helper's status callback.
     */
    public native void setStatusCallback(
            ExportTileCacheStatusCallback statusCallback,
            CallbackListener<?> callback);
}
