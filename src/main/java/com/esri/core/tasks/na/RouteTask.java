/*
 * Defines the routing entry point: two factories choose an online task built from a service URL
 * and credentials, or a local task built from a geodatabase path and network name. Subclasses
 * supply solving with RouteParameters, the default parameters and the network description. The
 * other solve overloads, the asynchronous variant and dispose are native.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Graphic;

import java.util.List;
import java.util.concurrent.Future;

public abstract class RouteTask {

  // binds this class's native methods
  static {
    fixHelper.fixfunc(new int[]{20627, 20628, 20629, 20630, 20631, 20632, 20633, 20634, 20635});
  }

  /**
   * Returns the online implementation and passes the URL and credentials through unchanged.
   */
  static public RouteTask createOnlineRouteTask(String url, UserCredentials userCredentials) throws Exception {
    return new OnlineRouteTask(url, userCredentials);
  }

  /**
   * Returns the local implementation for the given geodatabase path and network name.
   */
  static public RouteTask createLocalRouteTask(String localPathToGeodatabase, String networkName) throws Exception {
    return new LocalRouteTask(localPathToGeodatabase, networkName);
  }

  native Route solve(double fromX, double fromY, double toX, double toY) throws Exception;

  native Route solve(List<Graphic> stops, SpatialReference inOutSr) throws Exception;

  /**
   * The Future-returning overloads also take a callback listener, while the others return a Route
   * directly or throw.
   */
  native Future<Route> solve(double fromX, double fromY, double toX, double toY, CallbackListener<Route> callback);

  native Future<Route> solve(List<Graphic> stops, SpatialReference inOutSr, CallbackListener<Route> callback);

  native Future<Route> solve(Point fromPt, Point toPt, SpatialReference inOutSr, CallbackListener<Route> callback);

  native Route solve(Point fromPt, Point toPt, SpatialReference inOutSr) throws Exception;

  public abstract RouteResult solve(RouteParameters _params) throws Exception;

  public abstract RouteParameters retrieveDefaultRouteTaskParameters() throws Exception;

  public abstract NetworkDescription getNetworkDescription() throws Exception;

  public native Future<RouteResult> solve(RouteParameters _params, CallbackListener<RouteResult> callback);

  public native void dispose();

  /**
   * Package-private, so only classes in this package can extend RouteTask.
   */
  RouteTask() {

  }

}
