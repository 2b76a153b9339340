package com.esri.core.internal.tasks.ags.query;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureSet;

/**
 * Task that runs a query and returns its result as a FeatureSet. The synchronous form is query().
 * The listener constructor takes a listener for the FeatureSet.
 */
public class FeatureSetQueryTask extends ServiceTask {
  static {
    fixHelper.fixfunc(new int[]{7254,7255,7256,7257});
  }

  private static final long serialVersionUID = 1L;

  public FeatureSetQueryTask(QueryParameters2 params, String serviceURL, UserCredentials userCredentials) {
    super(params, serviceURL, userCredentials);
  }
  
  public FeatureSetQueryTask(QueryParameters2 params, String serviceURL,
      UserCredentials userCredentials, TaskListener<FeatureSet> listener) {
    super(params, serviceURL, userCredentials, listener);
  }

  /**
   * Executes this query task synchronously
   * 
   * @return The query result
   * @throws Exception
   */
  public native FeatureSet query() throws Exception;

  @Override
  public native Object execute() throws Exception;

}
