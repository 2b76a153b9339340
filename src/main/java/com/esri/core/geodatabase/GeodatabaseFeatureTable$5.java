package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.query.RelatedQueryParameters;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Task carrying the arguments of queryRelated. As a raw Callable, call() returns Object, and
 * queryRelated() gives the map keyed by Long.
 */
class GeodatabaseFeatureTable$5
  implements Callable
{
  RelatedQueryParameters parameters;
  CallbackListener callback;
  GeodatabaseFeatureTable table;

  static {
    fixHelper.fixfunc(new int[]{11540, 11541, 11542});
  }

  GeodatabaseFeatureTable$5(GeodatabaseFeatureTable table, RelatedQueryParameters parameters, CallbackListener callback) {
    this.table = table;
    this.parameters = parameters;
    this.callback = callback;
  }

  @Override
  public native Object call() throws Exception;

  public native Map<Long, FeatureResult> queryRelated();
}
