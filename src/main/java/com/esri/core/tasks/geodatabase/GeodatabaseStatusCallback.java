package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.PollingHelper;

/**
 * A callback interface that is used to poll the generate geodatabase service
 * for a status of whether the geodatabase is complete or not.
 */
public interface GeodatabaseStatusCallback extends PollingHelper.PollingStatusCallback<GeodatabaseStatusInfo> {
  /**
   * Called with each status update from the server.
   * 
   * @param status info for a geodatabase request.
   */
  public void statusUpdated(GeodatabaseStatusInfo status);
}
