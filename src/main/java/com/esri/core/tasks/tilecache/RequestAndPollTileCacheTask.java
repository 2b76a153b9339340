/*
 * ServiceTask built from export parameters, a service URL and credentials, with a PollingHelper
 * over GPJobResource and JobStatus. The second constructor takes two ExportTileCacheStatus
 * listeners, a general one and one kept as _requestAcceptedListener, and executeRequest yields an
 * ExportTileCacheStatus.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;

/**
 * A helper class to request the creation of a tile cache and poll the job.
 */
class RequestAndPollTileCacheTask extends ServiceTask {
    private static final long serialVersionUID = 1L;
    /**
     * Package-private, unlike the private helper in PollAndFetchTileCacheTask, so other classes in
     * this package can reach it directly.
     */
    PollingHelper<GPJobResource, GPJobResource.JobStatus> _pollingHelper;
    /**
     * False on construction; changed only through setEstimateSize and read through isEstimateSize.
     */
    private boolean _estimateSize;
    private TaskListener<ExportTileCacheStatus> _requestAcceptedListener;

    static {
        fixHelper.fixfunc(new int[]{4290, 4291, 4292, 4293, 4294, 4295, 4296});
    }

    public RequestAndPollTileCacheTask(ExportTileCacheParameters params,
            String url, UserCredentials credentials) {
    }

    public RequestAndPollTileCacheTask(ExportTileCacheParameters params,
            String url, UserCredentials credentials,
            TaskListener<ExportTileCacheStatus> listener,
            TaskListener<ExportTileCacheStatus> requestAcceptedListener) {
    }

    public native ExportTileCacheStatus executeRequest() throws Exception;

    @Override
    public native Object execute() throws Exception;

    public native boolean isEstimateSize();

    public native void setEstimateSize(boolean estimateSize);

    public native void setStatusCallback(
            ExportTileCacheStatusCallback statusCallback,
            CallbackListener<?> callback);
}
