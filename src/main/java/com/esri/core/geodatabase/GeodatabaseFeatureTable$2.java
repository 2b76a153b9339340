package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Task carrying the arguments of queryAttachmentInfos. As a raw Callable, call() yields Object,
 * and queryInfos() gives the typed list.
 */
class GeodatabaseFeatureTable$2
  implements Callable
{
  long id;
  CallbackListener callback;
  GeodatabaseFeatureTable table;

  static {
    fixHelper.fixfunc(new int[]{11137, 11138, 11139});
  }

  GeodatabaseFeatureTable$2(GeodatabaseFeatureTable table, long id, CallbackListener callback) {
    this.table = table;
    this.id = id;
    this.callback = callback;
  }

  @Override
  public native Object call() throws Exception;

  public native List<AttachmentInfo> queryInfos() throws Exception;
}
