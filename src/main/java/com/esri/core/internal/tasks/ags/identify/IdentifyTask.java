/*
 * Declares an identify task that sends IdentifyParams to a map service URL and yields an array of
 * IdentifyResult, returned by identify or passed to a TaskListener. execute and identify are
 * native.
 */
package com.esri.core.internal.tasks.ags.identify;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.identify.IdentifyResult;

/**
 * Unlike the other tasks here, it fixes ServiceTask's type parameter to the result array, so its
 * listener is checked at compile time.
 */
public class IdentifyTask extends ServiceTask<IdentifyResult[]> {

  private static final long serialVersionUID = 1L;

  // Registers the native method implementations.
  static {
    fixHelper.fixfunc(new int[]{5721, 5722, 5723, 5724});
  }

  public IdentifyTask(IdentifyParams identifyParams, String mapService, UserCredentials userCredentials) {
    this(identifyParams, mapService, userCredentials, null);
  }

  public IdentifyTask(IdentifyParams identifyParams, String mapService,
      UserCredentials userCredentials, TaskListener<IdentifyResult[]> listener) {
    super(identifyParams, mapService, userCredentials, listener);
  }

  @Override
  public native Object execute() throws Exception;

  public native IdentifyResult[] identify() throws Exception;
}
