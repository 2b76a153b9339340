package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Task carrying the arguments of retrieveAttachment. It is a raw Callable, so call() returns
 * Object and callers must cast.
 */
class GeodatabaseFeatureTable$1
  implements Callable
{
  long id;
  long attachmentId;
  CallbackListener callback;
  GeodatabaseFeatureTable table;

  static {
    fixHelper.fixfunc(new int[]{11265, 11266, 11267});
  }

  GeodatabaseFeatureTable$1(GeodatabaseFeatureTable table, long id, long attachmentId, CallbackListener callback) {
    this.table = table;
    this.id = id;
    this.attachmentId = attachmentId;
    this.callback = callback;
  }

  @Override
  public native Object call() throws Exception;

  public native InputStream openStream() throws Exception;
}
