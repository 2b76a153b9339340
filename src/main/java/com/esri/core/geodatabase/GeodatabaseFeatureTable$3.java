package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.query.QueryParameters;

import java.util.concurrent.Callable;

/**
 * Task carrying the arguments of queryFeatures. Since Callable is raw, call() returns Object, and
 * queryResult() gives the typed FeatureResult.
 */
class GeodatabaseFeatureTable$3
  implements Callable
{
  QueryParameters parameters;
  CallbackListener callback;
  GeodatabaseFeatureTable table;

  static {
    fixHelper.fixfunc(new int[]{11462, 11463, 11464});
  }

  GeodatabaseFeatureTable$3(GeodatabaseFeatureTable table, QueryParameters parameters, CallbackListener callback) {
    this.table = table;
    this.parameters = parameters;
    this.callback = callback;
  }

  @Override
  public native Object call()
    throws Exception;

  public native FeatureResult queryResult();
}
