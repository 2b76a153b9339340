/*
 * BaseHandler subclass with native overrides of both a overloads and one private derived string
 * constant.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.base.core.event.Event;
import com.igexin.push.config.SdkConfig;

public class RegisterResultHandler
  extends BaseHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 8151, 8152, 8153 });
  }
  
  /**
   * LOG_TAG followed by "_RegisterResultAction", fixed once when the class initializes; a tag "T"
   * gives "T_RegisterResultAction".
   */
  private static final String registerAction = SdkConfig.LOG_TAG + "_RegisterResultAction";
  
  public RegisterResultHandler() {}
  
  @Override
  public native boolean a(Event event);
  
  @Override
  public native boolean a(Object object);
}
