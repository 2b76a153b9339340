/*
 * Declares a task that reverse geocodes the point in LocatorReverseGeocodeParams against a service
 * URL. Unlike the forward geocoding tasks, which yield lists, it yields a single
 * LocatorReverseGeocodeResult. execute and reverseGeocode are native.
 */
package com.esri.core.internal.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.geocode.LocatorReverseGeocodeResult;

public class LocatorReverseGeocodeTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  // Registers the native method implementations.
  static {
    fixHelper.fixfunc(new int[]{22500, 22501, 22502, 22503});
  }

  public LocatorReverseGeocodeTask(LocatorReverseGeocodeParams locatorReverseGeocodeParams, String serviceUrl,
      UserCredentials userCredentials) {
    // A null listener selects the synchronous form.
    this(locatorReverseGeocodeParams, serviceUrl, userCredentials, null);
  }

  public LocatorReverseGeocodeTask(LocatorReverseGeocodeParams locatorReverseGeocodeParams, String serviceUrl,
      UserCredentials userCredentials, TaskListener<LocatorReverseGeocodeResult> taskListener) {
    // The listener is typed to a single result, matching what reverseGeocode returns.
    super(locatorReverseGeocodeParams, serviceUrl, userCredentials, taskListener);
  }

  @Override
  public native Object execute() throws Exception;

  public native LocatorReverseGeocodeResult reverseGeocode() throws Exception;
}
