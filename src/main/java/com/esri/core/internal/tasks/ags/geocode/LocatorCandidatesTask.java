/*
 * Declares a task that sends LocatorGeocodeParams to a locator service and yields candidate
 * matches as a list of LocatorGeocodeResult. It has the same inputs and result type as
 * LocatorGeocodeTask, but its native entry point is findCandidates.
 */
package com.esri.core.internal.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.geocode.LocatorGeocodeResult;

import java.util.List;

public class LocatorCandidatesTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  // Registers the native method implementations.
  static {
    fixHelper.fixfunc(new int[]{22676, 22677, 22678, 22679});
  }

  public LocatorCandidatesTask(LocatorGeocodeParams locatorGeocodeParams, String serviceUrl,
      UserCredentials userCredentials) {
    // Passing null for the listener gives the synchronous form.
    this(locatorGeocodeParams, serviceUrl, userCredentials, null);
  }

  public LocatorCandidatesTask(LocatorGeocodeParams locatorGeocodeParams, String serviceUrl,
      UserCredentials userCredentials, TaskListener<List<LocatorGeocodeResult>> taskListener) {
    super(locatorGeocodeParams, serviceUrl, userCredentials, taskListener);
  }

  @Override
  public native Object execute() throws Exception;

  public native List<LocatorGeocodeResult> findCandidates() throws Exception;
}
