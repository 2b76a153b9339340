/*
 * Holds a service URL and credentials given to the constructor, and declares, with native bodies,
 * the operations on a service's geodatabases: fetching service info, generating, registering,
 * syncing and unregistering. The public entry points return Future values and take
 * CallbackListener and GeodatabaseStatusCallback arguments. The private overloads add a File for
 * recovery info, and the constants name the files and subdirectories that hold that info.
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.geodatabase.Geodatabase;
import com.esri.core.geodatabase.GeodatabaseFeatureTableEditErrors;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFile;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class GeodatabaseSyncTask {
  /**
   * Private names for the recovery files; writeRecoveryFile takes one such name, a directory and
   * the contents as separate arguments.
   */
  private static final String GEODATABASE_STATUS_RECOVERY_FILENAME = "GeodatabaseStatus";
  private static final String GEODATABASE_PATH_RECOVERY_FILENAME = "GeodatbasePath";
  private static final String REQUEST_PARAMETERS_RECOVERY_FILENAME = "RequestParameters";
  private static final String SYNC_PROCESS_RECOVERY_FILENAME = "SyncProcessRecoveryInfo";

  /**
   * Public names for the recovery subdirectories of generate and sync requests, so callers outside
   * the class can refer to them.
   */
  public static final String GENERATE_GDB_REQUEST_RECOVERY_INFO_DIR = "GenerateGdbRequest";
  public static final String SYNC_GDB_REQUEST_RECOVERY_INFO_DIR = "SyncGdbRequest";

  /**
   * No constructor argument sets _recoveryDir, so it starts as null; the other two fields come
   * from the constructor.
   */
  private UserCredentials _credentials;
  private String _recoveryDir;
  private String _serviceUrl;

  static {
    fixHelper.fixfunc(new int[]{23761, 23762, 23763, 23764, 23765, 23766, 23767, 23768, 23769, 23770, 23771, 23772,
        23773, 23774, 23775, 23776, 23777, 23778, 23779, 23780, 23781, 23782, 23783});
  }

  /**
   * Stores the URL and credentials references as given, with no null check or validation, so null
   * is accepted here.
   */
  public GeodatabaseSyncTask(String url, UserCredentials credentials) {
    _serviceUrl = url;
    _credentials = credentials;
  }
  
  /**
   * Returns the info directly and declares throws Exception, whereas the overload below returns a
   * Future and takes a callback.
   */
  public native FeatureServiceInfo fetchFeatureServiceInfo()
    throws Exception;
  
  /**
   * GeodatabaseSyncTask$3 is a TaskListener<FeatureServiceInfo> that holds a callback of this same
   * type.
   */
  public native Future<FeatureServiceInfo> fetchFeatureServiceInfo(CallbackListener<FeatureServiceInfo> callback);
  
  /**
   * Takes the same arguments as the private overload below except the recovery directory File.
   */
  public native Future<String> generateGeodatabase(GenerateGeodatabaseParameters params, String fileName, boolean useCachedJob, GeodatabaseStatusCallback statusCallback, CallbackListener<String> geodatabaseResponseCallback);
  
  /**
   * GeodatabaseSyncTask$1 is a Callable<String> whose fields hold this overload's six arguments
   * and the task, which matches the Future<String> returned here.
   */
  private native Future<String> generateGeodatabase(final GenerateGeodatabaseParameters params, final String fileName, final boolean useCachedJob, final GeodatabaseStatusCallback statusCallback, final CallbackListener<String> geodatabaseResponseCallback, final File recoveryInfoFilesDir);
  
  private native GeodatabaseStatusInfo submitGenerateGeodatabaseJobInternal(GenerateGeodatabaseParameters params, CallbackListener<GeodatabaseStatusInfo> callback);

  private native String downloadGeodatabase(String geodatabaseUrl, CallbackListener<String> geodatabaseResponseCallback, ServerFile serverFile);
  
  public native Future<GeodatabaseStatusInfo> registerGeodatabase(final Geodatabase geodatabase, final GeodatabaseStatusCallback statusCallback, final CallbackListener<GeodatabaseStatusInfo> responseCallback)
    throws IOException, Exception;
  
  /**
   * The private submitSyncJobAndApplyResults takes these arguments plus a recovery directory.
   * GeodatabaseSyncTask$2 holds those same five values and is a Callable returning the same map
   * type.
   */
  public native Future<Map<Integer, GeodatabaseFeatureTableEditErrors>> syncGeodatabase(SyncGeodatabaseParameters params, Geodatabase geodatabase, GeodatabaseStatusCallback statusCallback, CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> syncResponseCallback);
  
  /**
   * There are two overloads: this one takes a Geodatabase and declares throws Exception, and the
   * next takes the id string. GeodatabaseSyncTask$5 holds such an id and a callback.
   */
  public native Future<GeodatabaseTaskResult> unregisterGeodatabase(Geodatabase geodatabase, CallbackListener<GeodatabaseTaskResult> completedCallback) throws Exception;
  
  public native Future<GeodatabaseTaskResult> unregisterGeodatabase(String geodatabaseId, CallbackListener<GeodatabaseTaskResult> completedCallback);
  
  private native void writeRecoveryFile(File recoveryInfoDir, String fileName, String contents);
  
  /**
   * The two overloads differ only in parameter type, generate or sync, and each returns a File.
   */
  private native File generateRecoveryDirectoryName(GenerateGeodatabaseParameters generateServiceGeodatabaseParameter);

  private native File generateRecoveryDirectoryName(SyncGeodatabaseParameters syncGeodatabaseParameters);
  
  private native void generateGdbRequestRecoveryInfo(File recoveryInfoDir, GenerateGeodatabaseParameters params, GeodatabaseStatusInfo jobStatusInfo, String filePath);
  
  private native Future<Map<Integer, GeodatabaseFeatureTableEditErrors>> submitSyncJobAndApplyResults(SyncGeodatabaseParameters params, Geodatabase geodatabase, GeodatabaseStatusCallback statusCallback, CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> syncResponseCallback, File recoveryInfoFilesDir);
  
  private native boolean isNotDownloadOnly(SyncGeodatabaseParameters params)
    throws Exception;
  
  /**
   * The name is used as spelled; sync calls must refer to it exactly.
   */
  private native GeodatabaseStatusInfo sumbitSyncJobInternal(String gdbId, SyncGeodatabaseParameters params, CallbackListener<GeodatabaseStatusInfo> geoStatusInfoCallback, SyncProcessRecoveryInfo recoveryInfo);
  
  private native String submitUploadForSyncJobInternal(Geodatabase geodatabase, SyncGeodatabaseParameters params, CallbackListener<String> tempResponseCallback, SyncProcessRecoveryInfo recoveryInfo);
  
  private native void cleanupRecoveryInfo(File recoveryInfoDir);
  
  private native Map<Integer, GeodatabaseFeatureTableEditErrors> fetchAndSyncServerDelta(SyncGeodatabaseParameters params, GeodatabaseStatusInfo statusInfo, GeodatabaseStatusCallback statusCallback, CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> responseCallback, Geodatabase geodatabase, SyncProcessRecoveryInfo recoveryInfo)
    throws Exception;
  
  private native void generateGdbSyncRecoveryInfo(File recoveryInfoDir, SyncGeodatabaseParameters params, String geodatabaseID);
  
  /**
   * Returns edit errors keyed by Integer, the same map type that sync results deliver.
   */
  private native Map<Integer, GeodatabaseFeatureTableEditErrors> generateEditErrorsMap(JsonParser parser)
    throws JsonParseException, IOException, Exception;
}
