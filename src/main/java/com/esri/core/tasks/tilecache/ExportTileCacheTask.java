/*
 * Client for a service's export tile cache operation: it fetches map service info, estimates
 * export size, generates a tile cache for a local path and recovers jobs. Public methods return
 * Futures and report through CallbackListeners, while the package's numbered helper classes reach
 * this class's private state and steps through the static access$ bridges. generateRecoveryInfo,
 * writeRecoveryFile and cleanupRecoveryInfo each take a directory, and the three file-name
 * constants name the saved pieces of a job.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.ags.MapServiceInfo;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFolder;

import java.io.File;
import java.util.concurrent.Future;

/**
 * Task to interact with the Export Tile Cache Geoprocessing Task.
 */
public class ExportTileCacheTask {
    /**
     * File names for three saved pieces of a job, matching the three values generateRecoveryInfo
     * takes: request parameters, tile cache path and status.
     */
    private static final String REQUEST_PARAMETERS_RECOVERY_FILENAME = "RequestParameters";
    private static final String TILE_CACHE_PATH_RECOVERY_FILENAME = "ExportTileCachePath";
    private static final String TILE_CACHE_STATUS_RECOVERY_FILENAME = "ExportTileCacheStatus";

    private UserCredentials _credentials;

    /**
     * Kept as a String path; access$000 exposes it to the helper classes.
     */
    private String _recoveryDir;

    private String _serviceUrl;

    static {
        // Runs once on class initialization, before any native method of this class can be called.
        fixHelper.fixfunc(new int[]{11482, 11483, 11484, 11485, 11486, 11487, 11488, 11489, 11490, 11491, 11492, 11493,
                11494, 11495, 11496, 11497, 11498});
    }

    // Accessors for the task's private members, used by its anonymous classes.
    static String access$000(ExportTileCacheTask task) {
        return task._recoveryDir;
    }

    static void access$100(ExportTileCacheTask task, File recoveryInfoDir, ExportTileCacheParameters params,
            ExportTileCacheStatus status, String tileCachePath) {
        task.generateRecoveryInfo(recoveryInfoDir, params, status, tileCachePath);
    }

    static String access$200(ExportTileCacheTask task) {
        return task._serviceUrl;
    }

    /**
     * Passes both kinds of callback through unchanged: the CallbackListener for status objects and
     * the ExportTileCacheStatusCallback for GPJobResource updates.
     */
    static ExportTileCacheStatus access$300(ExportTileCacheTask task, ExportTileCacheParameters params,
            CallbackListener statusCallback, ExportTileCacheStatusCallback jobStatusCallback,
            CallbackListener callback) {
        return task.requestTileCache(params, statusCallback, jobStatusCallback, callback);
    }

    static ServerFolder access$400(ExportTileCacheTask task, ExportTileCacheStatus status,
            ExportTileCacheStatusCallback jobStatusCallback, CallbackListener callback) {
        return task.getTileCacheServerFolder(status, jobStatusCallback, callback);
    }

    static String access$500(ExportTileCacheTask task, String tileCachePath, ServerFolder serverFolder,
            CallbackListener callback) {
        return task.downloadTileCacheInternal(tileCachePath, serverFolder, callback);
    }

    static void access$600(ExportTileCacheTask task, File recoveryInfoDir) {
        task.cleanupRecoveryInfo(recoveryInfoDir);
    }

    /**
     * Calls the private one-argument estimateTileCacheSize, which returns an
     * ExportTileCacheStatus, not the public overload that returns a Future<Long>.
     */
    static ExportTileCacheStatus access$700(ExportTileCacheTask task, ExportTileCacheParameters params) {
        return task.estimateTileCacheSize(params);
    }

    static UserCredentials access$800(ExportTileCacheTask task) {
        return task._credentials;
    }

    /**
     * The only bridge declared to throw; any Exception from getTileSizefromJson passes through
     * unchanged.
     */
    static long access$900(ExportTileCacheTask task, String json) throws Exception {
        return task.getTileSizefromJson(json);
    }

    public ExportTileCacheTask(String url,
            UserCredentials credentials) {
    }

    private native void cleanupRecoveryInfo(File recoveryInfoDir);

    private native boolean deleteDir(File dir);

    private native String downloadTileCacheInternal(String tileCachePath,
            ServerFolder serverFolder,
            CallbackListener<String> callback);

    private native ExportTileCacheStatus estimateTileCacheSize(
            ExportTileCacheParameters params);

    private native void generateRecoveryInfo(File recoveryInfoDir,
            ExportTileCacheParameters params,
            ExportTileCacheStatus status,
            String tileCachePath);

    /**
     * Differs from the public generateTileCache only by the trailing recovery-info directory.
     */
    private native Future<String> generateTileCache(
            ExportTileCacheParameters params,
            CallbackListener<ExportTileCacheStatus> statusCallback,
            CallbackListener<String> downloadCallback,
            String tileCachePath, File recoveryInfoDir);

    /**
     * Maps an ExportTileCacheStatus to a ServerFolder, the input downloadTileCacheInternal takes.
     */
    private native ServerFolder getTileCacheServerFolder(
            ExportTileCacheStatus status,
            ExportTileCacheStatusCallback jobStatusCallback,
            CallbackListener<ServerFolder> callback);

    private native long getTileSizefromJson(String json) throws Exception;

    private native ExportTileCacheStatus requestTileCache(
            ExportTileCacheParameters params,
            CallbackListener<ExportTileCacheStatus> statusCallback,
            ExportTileCacheStatusCallback jobStatusCallback,
            CallbackListener<ExportTileCacheStatus> callback);

    private native void writeRecoveryFile(File dir, String fileName,
            String content);

    public native Future<Long> estimateTileCacheSize(
            ExportTileCacheParameters params,
            CallbackListener<Long> callback);

    public native MapServiceInfo fetchMapServiceInfo() throws Exception;

    public native Future<MapServiceInfo> fetchMapServiceInfo(
            CallbackListener<MapServiceInfo> callback);

    public native Future<String> generateTileCache(
            ExportTileCacheParameters params,
            CallbackListener<ExportTileCacheStatus> statusCallback,
            CallbackListener<String> downloadCallback,
            String tileCachePath);

    /**
     * Takes no parameters or paths, only the two callbacks for status and download results.
     */
    public native void recoverAllJobs(
            CallbackListener<ExportTileCacheStatus> statusCallback,
            CallbackListener<String> downloadCallback);

    public native void setRecoveryDir(String recoveryDir);

    /**
     * Adapts a CallbackListener to the TaskListener interface used by the internal tasks, with a
     * per-wrapper _errored flag.
     */
    private final class TaskCallbackWrapper<T> implements TaskListener<T> {
        private CallbackListener<T> _listener;
        private boolean _errored;

        static {
            fixHelper.fixfunc(new int[]{10585, 10586, 10587, 10588});
        }

        private TaskCallbackWrapper(CallbackListener<T> listener) {
        }

        /**
         * The ExportTileCacheTask$1 argument is never read; it only gives this constructor a
         * signature distinct from the private one, so null may be passed.
         */
        TaskCallbackWrapper(CallbackListener listener, ExportTileCacheTask$1 marker) {
            this(listener);
        }

        @Override
        public native void onCompletion(short status, T result);

        @Override
        public native void onError(Throwable error);
    }
}
