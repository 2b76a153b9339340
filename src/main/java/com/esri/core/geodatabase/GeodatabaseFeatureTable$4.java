package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.query.QueryParameters;

import java.util.concurrent.Callable;

/**
 * Task carrying the arguments of queryIds. Unlike the other tasks it is typed Callable<long[]>, so
 * call() needs no cast.
 */
class GeodatabaseFeatureTable$4
  implements Callable<long[]>
{
  QueryParameters parameters;
  CallbackListener callback;
  GeodatabaseFeatureTable table;

  static {
    fixHelper.fixfunc(new int[]{11298, 11299, 11300});
  }

  GeodatabaseFeatureTable$4(GeodatabaseFeatureTable table, QueryParameters parameters, CallbackListener callback) {
    this.table = table;
    this.parameters = parameters;
    this.callback = callback;
  }

  @Override
  public native long[] call() throws Exception;

  public native long[] queryIds();
}
