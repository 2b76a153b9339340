/*
 * Declares a find task that sends FindParameters to a service URL and yields a list of FindResult,
 * either returned by find or delivered to a TaskListener. execute, find and the Jackson-based
 * parsing of the response are all native.
 */
package com.esri.core.internal.tasks.ags.find;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.find.FindResult;

import java.util.List;

import org.codehaus.jackson.JsonParser;

public class FindTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  // Registers the native method implementations.
  static {
    fixHelper.fixfunc(new int[]{16852, 16853, 16854, 16855, 16856});
  }

  public FindTask(FindParameters params, String serviceUrl, UserCredentials userCredentials) {
    // A null listener selects the synchronous form.
    this(params, serviceUrl, userCredentials, null);
  }

  public FindTask(FindParameters params, String serviceUrl, UserCredentials userCredentials,
                  TaskListener<List<FindResult>> listener) {
    super(params, serviceUrl, userCredentials, listener);
  }

  @Override
  public native Object execute() throws Exception;

  public native List<FindResult> find() throws Exception;

  /**
   * Private, so only this class can turn a JsonParser stream into results.
   */
  private native List<FindResult> parseFindResults(JsonParser jp) throws Exception;
}
