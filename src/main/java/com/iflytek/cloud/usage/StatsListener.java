/*
 * NetRequest.Listener tied to a StatsManager and a Context. It has three native callbacks: one
 * gets the request and content bytes, one gets raw data, and one gets an Exception.
 */
package com.iflytek.cloud.usage;

import android.content.Context;

import com.ali.fixHelper;
import com.iflytek.cloud.core.util.NetRequest;

final class StatsListener implements NetRequest.Listener {
  StatsManager statsManager;
  Context context;

  static {
    fixHelper.fixfunc(new int[]{7587, 7588, 7589, 7590});
  }

  StatsListener(StatsManager parent, Context ctx) {
  }

  @Override
  public native void a(NetRequest u, byte[] cnt);

  @Override
  public native void a(byte[] data);

  @Override
  public native void a(Exception e);

}
