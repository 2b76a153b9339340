/*
 * Declares a task that sends request inputs to a service URL and yields a Renderer, returned by
 * fetchRenderer or passed to a TaskListener. execute and fetchRenderer are native.
 */
package com.esri.core.internal.tasks.ags.renderer;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.renderer.Renderer;

public class RendererTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  // Registers the native method implementations.
  static {
    fixHelper.fixfunc(new int[]{2162, 2163, 2164, 2165});
  }

  public RendererTask(ActionInput params, String serviceUrl, UserCredentials userCredentials) {
    // A null listener selects the synchronous form.
    this(params, serviceUrl, userCredentials, null);
  }

  /**
   * Accepts any ActionInput and a raw listener, so the compiler does not tie either one to a
   * Renderer result.
   */
  public RendererTask(ActionInput params, String serviceUrl, UserCredentials userCredentials, TaskListener listener) {
    super(params, serviceUrl, userCredentials, listener);
  }

  @Override
  public native Object execute() throws Exception;

  public native Renderer fetchRenderer() throws Exception;
}
