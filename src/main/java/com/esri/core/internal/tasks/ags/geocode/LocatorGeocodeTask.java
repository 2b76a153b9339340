/*
 * Declares a task that geocodes the address fields in LocatorGeocodeParams against a service URL
 * and yields a list of LocatorGeocodeResult, returned by geocode or passed to a TaskListener.
 * execute and geocode are native.
 */
package com.esri.core.internal.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.geocode.LocatorGeocodeResult;

import java.util.List;

public class LocatorGeocodeTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  // Registers the native method implementations.
  static {
    fixHelper.fixfunc(new int[]{22914, 22915, 22916, 22917});
  }

  public LocatorGeocodeTask(LocatorGeocodeParams locatorGeocodeParams, String serviceUrl,
      UserCredentials userCredentials) {
    // A null listener selects the synchronous form.
    this(locatorGeocodeParams, serviceUrl, userCredentials, null);
  }

  public LocatorGeocodeTask(LocatorGeocodeParams locatorGeocodeParams, String serviceUrl,
      UserCredentials userCredentials,
      TaskListener<List<LocatorGeocodeResult>> taskListener) {
    // The params, URL, credentials and listener are handed unchanged to ServiceTask.
    super(locatorGeocodeParams, serviceUrl, userCredentials, taskListener);
  }

  @Override
  public native Object execute() throws Exception;

  public native List<LocatorGeocodeResult> geocode() throws Exception;
}
