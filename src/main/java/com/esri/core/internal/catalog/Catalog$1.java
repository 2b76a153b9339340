package com.esri.core.internal.catalog;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

/**
 * Runnable that carries getItem's arguments to its native run method. Its constructor takes itemId
 * after the password, unlike getItem's order, so callers must pass the arguments in this order.
 */
final class Catalog$1
  implements Runnable
{

  static {
    fixHelper.fixfunc(new int[]{21068, 21069});
  }

  Catalog$1(String address, String username, String password, String itemId, CallbackListener callbackListener)
  {
    this.address = address;
    this.username = username;
    this.password = password;
    this.itemId = itemId;
    this.callbackListener = callbackListener;
  }

  @Override
  public native void run();

  String address;
  String username;
  String password;
  String itemId;
  CallbackListener callbackListener;
}
