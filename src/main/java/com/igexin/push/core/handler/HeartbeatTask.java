/*
 * Package-private TimedTask tied to a HeartbeatHandler, with native b and a overrides.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.push.scheduler.task.TimedTask;

class HeartbeatTask
  extends TimedTask
{
  HeartbeatHandler owner;
  
  static
  {
    fixHelper.fixfunc(new int[] { 7930, 7931, 7932 });
  }
  
  HeartbeatTask(HeartbeatHandler owner, long time)
  {
    super(time);
    // Assigned only after super(time) returns, so owner is still null while the TimedTask
    // constructor runs.
    this.owner = owner;
  }
  
  @Override
  public native int b();
  
  @Override
  protected native void a();
}
