/*
 * Android Handler that keeps a ListenerProxy.Listener reference. handleMessage is declared native,
 * so the way each Message is acted on is decided outside Java code.
 */
package com.iflytek.cloud.b.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ali.fixHelper;

final class ListenerHandler extends Handler {
  ListenerProxy.Listener listener;

  static {
    fixHelper.fixfunc(new int[]{12847, 12848});
  }

  ListenerHandler(ListenerProxy.Listener l, Looper looper) {
  }

  @Override
  public native void handleMessage(Message msg);

}
