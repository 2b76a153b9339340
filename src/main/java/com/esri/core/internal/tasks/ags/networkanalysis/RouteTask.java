package com.esri.core.internal.tasks.ags.networkanalysis;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.na.RoutingResult;

/**
 * Performs routing task operations on a network dataset on the server. You can
 * set the route task with the elements that affect the routing analysis
 * (locations, time of travel, travel mode, etc) and use the execute function to
 * solve for the best route.
 */
public class RouteTask extends ServiceTask {

  /**
   * Kept at 1 so serialized instances stay readable after changes to this class; change it only
   * when the serialized form changes in an incompatible way.
   */
  private static final long serialVersionUID = 1L;

  static {
    // Runs once when the class is initialized, before any constructor or method of this class is
    // used.
    fixHelper.fixfunc(new int[]{9695, 9696, 9697, 9698, 9699});
  }

  /**
   * Constructs a RouteTask from an ArcGIS server service URL.
   * 
   * @param inputParams
   *          Represents all the input parameters available for routing
   * @param serviceUrl
   *          The url to the service.
   * 
   * @param credentials
   *          Instance for ArcGIS token support. Null otherwise.
   * 
   */
  public RouteTask(RouteParameters inputParams, String serviceUrl, UserCredentials credentials) {
  }

  /**
   * Constructs a RouteTask from an ArcGIS server service URL and a
   * TaskListener to receive callbacks.
   * 
   * @param inputParams
   *          Represents all the input parameters available for the task
   * @param serviceUrl
   *          The url to the service.
   * @param taskListener
   *          The listener to receive callbacks
   * @param credentials
   *          Instance for ArcGIS token support. Null otherwise.
   * 
   */
  public RouteTask(RouteParameters inputParams, String serviceUrl, UserCredentials credentials,
      TaskListener<RoutingResult> taskListener) {
  }

  /**
   * Get the routing task's input parameters.
   * 
   */
  public native RouteParameters a() throws Exception;

  /**
   * Perform the routing analysis.
   * 
   * @return The routing results.
   */
  public native RoutingResult b() throws Exception;

  /**
   * Declared to return Object, unlike b(), which is typed as RoutingResult, so callers of this
   * method must cast the result.
   */
  @Override
  public native Object execute() throws Exception;

}
