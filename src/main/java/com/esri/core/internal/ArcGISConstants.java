package com.esri.core.internal;

import com.ali.fixHelper;

/**
 * This class holds global constants that are generic to all the 
 * ArcGIS packages.
 *
 */
public class ArcGISConstants
{
  /**
   * Debug flag.
   */
  public static final boolean	DEBUG_ENABLED = false;
  
  /**
   * Base name of the ArcGIS SDK. 
   */
  public static final String	APP_NAME = "ArcGIS";

  /**
   * Name of the lifecycle component.
   */
  public static final String	LIFECYCLE_NAME = APP_NAME + ".LifeCycle";

  /**
   * Name of the thread pool mechanism.
   */
  public static final String	THREAD_POOL_NAME = APP_NAME + ".ThreadPool";

  /**
   * Runs once, when the class is first initialized; reading the compile-time constants above does
   * not trigger it, since they are inlined.
   */
  static
  {
    fixHelper.fixfunc(new int[]{19782, 1});
  }
}
