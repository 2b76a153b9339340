package com.esri.core.internal.catalog;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

/**
 * Runnable for getWebMap called with an Item. It stores the item, the credentials and the WebMap
 * listener for its native run method. Catalog rejects a null item before it builds this task.
 */
final class Catalog$3
  implements Runnable
{

  static {
    fixHelper.fixfunc(new int[]{20932, 20933});
  }

  Catalog$3(Item item, String username, String password, CallbackListener callbackListener)
  {
    this.item = item;
    this.username = username;
    this.password = password;
    this.callbackListener = callbackListener;
  }

  @Override
  public native void run();

  Item item;
  String username;
  String password;
  CallbackListener callbackListener;
}
