/*
 * Runnable that keeps the dynamic map service layer given at construction; its run method is
 * declared native.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;

class ArcGISDynamicMapServiceLayer$2 implements Runnable {
  ArcGISDynamicMapServiceLayer layer;

  static {
    // binds the native method implementations
    fixHelper.fixfunc(new int[]{21825, 21826});
  }

  ArcGISDynamicMapServiceLayer$2(ArcGISDynamicMapServiceLayer layer) {
    this.layer = layer;
  }

  @Override
  public native void run();
}
