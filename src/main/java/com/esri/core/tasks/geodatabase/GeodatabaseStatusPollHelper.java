/*
 * Plugs geodatabase status types into PollingHelper's StatusCallback contract, declaring its four
 * methods: one fetches a GeodatabaseStatusInfo for a URL and credentials, one reads its Status,
 * one tests a Status for completion, and one maps an Exception to a status object.
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.io.UserCredentials;

final class GeodatabaseStatusPollHelper
    implements PollingHelper.StatusCallback<GeodatabaseStatusInfo, GeodatabaseStatusInfo.Status> {

  static {
    fixHelper.fixfunc(new int[]{10130, 10131, 10132, 10133, 10134, 10135, 10136, 10137, 10138});
  }

  GeodatabaseStatusPollHelper() {
  }

  @Override
  public native GeodatabaseStatusInfo.Status getStatus(final GeodatabaseStatusInfo statusObj);

  @Override
  public native boolean isComplete(final GeodatabaseStatusInfo.Status status);

  @Override
  public native GeodatabaseStatusInfo determineFailedStatus(final Exception e);

  @Override
  public native GeodatabaseStatusInfo getStatusObject(final String url, final UserCredentials cred) throws Exception;
}
