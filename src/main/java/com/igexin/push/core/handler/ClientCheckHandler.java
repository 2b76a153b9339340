/*
 * BaseHandler subclass that overrides both a overloads with native code. Its tag is copied from
 * SdkConfig.LOG_TAG once, when the class initializes.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.base.core.event.Event;
import com.igexin.push.config.SdkConfig;

public class ClientCheckHandler
  extends BaseHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 7628, 7629, 7630 });
  }
  
  private static String tag = SdkConfig.LOG_TAG;
  
  public ClientCheckHandler() {}
  
  @Override
  public native boolean a(Event event);
  
  @Override
  public native boolean a(Object object);
}
