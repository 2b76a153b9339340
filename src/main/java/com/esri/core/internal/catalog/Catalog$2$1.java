package com.esri.core.internal.catalog;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

/**
 * Item callback created for a Catalog$2 task. It keeps the enclosing task in outer, so both
 * onCallback and onError can use that task's item id, credentials and WebMap listener.
 */
class Catalog$2$1
  implements CallbackListener<Item>
{

  static {
    fixHelper.fixfunc(new int[]{18828, 18829, 18830, 18831});
  }

  Catalog$2$1(Catalog$2 outer)
  {
    this.outer = outer;
  }

  @Override
  public native void onCallback(Item result);

  @Override
  public native void onError(Throwable e);

  Catalog$2 outer;
}
