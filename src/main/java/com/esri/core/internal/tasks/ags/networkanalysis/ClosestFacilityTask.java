package com.esri.core.internal.tasks.ags.networkanalysis;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.na.ClosestFacilityResult;

/**
 * The Closest Facility task allows you to find closest facilities for a set of
 * incidents.
 */
public class ClosestFacilityTask extends ServiceTask {
  private static final long serialVersionUID = 1L;

  static {
    // Runs once when the class is initialized, before any constructor or method of this class is
    // used.
    fixHelper.fixfunc(new int[]{10095, 10096, 10097, 10098, 10099});
  }

  public ClosestFacilityTask(ClosestFacilityParameters parameters, String serviceUrl, UserCredentials credentials) {
  }

  /**
   * This form ties callbacks to ClosestFacilityResult, the same type that b() returns.
   */
  public ClosestFacilityTask(ClosestFacilityParameters parameters, String serviceUrl, UserCredentials credentials,
      TaskListener<ClosestFacilityResult> listener) {
  }

  /**
   * Gets the task's input parameters.
   */
  public native ClosestFacilityParameters a() throws Exception;

  /**
   * Performs the closest facility analysis.
   */
  public native ClosestFacilityResult b() throws Exception;

  @Override
  public native Object execute() throws Exception;
}
