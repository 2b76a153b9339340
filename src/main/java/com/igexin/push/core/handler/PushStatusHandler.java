/*
 * BaseHandler subclass that overrides both a overloads natively. It has a static tag taken from
 * SdkConfig.LOG_TAG and gives fixHelper three ids at class load.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.base.core.event.Event;
import com.igexin.push.config.SdkConfig;

public class PushStatusHandler
  extends BaseHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 7837, 7838, 7839 });
  }
  
  private static String tag = SdkConfig.LOG_TAG;
  
  public PushStatusHandler() {}
  
  @Override
  public native boolean a(Event event);
  
  @Override
  public native boolean a(Object object);
}
