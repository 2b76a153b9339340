/*
 * Polling callback for one geoprocessing job, created with the job id it keeps. Each callback is a
 * native method, and the Object-typed overrides of PollingHelper.StatusCallback sit beside
 * overloads typed to GPJobResource and its JobStatus.
 */
package com.esri.core.tasks.tilecache;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;

final class TileCacheLayerStatusPollHelper implements PollingHelper.StatusCallback {

  private String _jobId;

  // registers the native implementations of this class
  static {
    fixHelper.fixfunc(new int[] { 691, 692, 693, 694, 695, 696, 697, 698, 699, 700 });
  }

  /**
   * The id is stored as given, with no null or empty check.
   */
  public TileCacheLayerStatusPollHelper(String jobId) {
    this._jobId = jobId;
  }

  private native GPJobResource checkJobStatus(String url, String toManageWhat, UserCredentials userCredentials)
      throws Exception;

  public native GPJobResource determineFailedStatusAsJob(Exception e);

  @Override
  public native Object determineFailedStatus(Exception e);

  /**
   * Java picks this overload only when the argument's static type is GPJobResource; an argument
   * typed as Object goes to the override.
   */
  public native GPJobResource.JobStatus getStatus(GPJobResource res);

  @Override
  public native Object getStatus(Object obj);

  public native GPJobResource getStatusObjectAsJob(String jobId, UserCredentials userCredentials) throws Exception;

  @Override
  public native Object getStatusObject(String jobId, UserCredentials userCredentials) throws Exception;

  public native boolean isComplete(GPJobResource.JobStatus jobStatus);

  @Override
  public native boolean isComplete(Object status);
}
