/*
 * Declares a task that runs a batch geocode against a service URL and yields a BatchGeocodeResult.
 * execute and geocodeBatch are native.
 */
package com.esri.core.internal.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.geocode.BatchGeocodeResult;

public class BatchGeocodeTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  // Registers the native method implementations.
  static {
    fixHelper.fixfunc(new int[]{22828, 22829, 22830, 22831});
  }

  /**
   * A null listener selects the synchronous form.
   */
  public BatchGeocodeTask(ActionInput params, String serviceUrl, UserCredentials userCredentials) {
    this(params, serviceUrl, userCredentials, null);
  }

  /**
   * Takes any ActionInput and a raw TaskListener, so the compiler checks neither the params type
   * nor the result type handed to the listener.
   */
  public BatchGeocodeTask(ActionInput params, String serviceUrl, UserCredentials userCredentials,
      TaskListener listener) {
    super(params, serviceUrl, userCredentials, listener);
  }

  @Override
  public native Object execute() throws Exception;

  public native BatchGeocodeResult geocodeBatch() throws Exception;
}
