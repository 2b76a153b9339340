package com.esri.core.internal.catalog;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

/**
 * Runnable that carries the address-based getWebMap arguments to its native run method. The fields
 * are package-private and set only in the constructor, in the same order getWebMap passes them.
 */
final class Catalog$2
  implements Runnable
{

  static {
    fixHelper.fixfunc(new int[]{21198, 21199});
  }

  Catalog$2(String address, String itemId, String username, String password, CallbackListener callbackListener)
  {
    this.address = address;
    this.itemId = itemId;
    this.username = username;
    this.password = password;
    this.callbackListener = callbackListener;
  }

  @Override
  public native void run();

  String address;
  String itemId;
  String username;
  String password;
  CallbackListener callbackListener;
}
