/*
 * Runnable that holds the dynamic map service layer passed to its constructor; its run method is
 * implemented natively.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;

class ArcGISDynamicMapServiceLayer$1 implements Runnable {
  ArcGISDynamicMapServiceLayer layer;

  static {
    // binds the native method implementations
    fixHelper.fixfunc(new int[]{17070, 17071});
  }

  ArcGISDynamicMapServiceLayer$1(ArcGISDynamicMapServiceLayer layer) {
    this.layer = layer;
  }

  @Override
  public native void run();
}
