/*
 * BaseHandler subclass whose two a overrides and private helper a(String, TextMessage) are all
 * native. tag copies SdkConfig.LOG_TAG when the class initializes.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.base.core.event.Event;
import com.igexin.push.config.SdkConfig;
import com.igexin.push.network.message.TextMessage;

public class TaskResultHandler
  extends BaseHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 16875, 16876, 16877, 16878 });
  }
  
  private static String tag = SdkConfig.LOG_TAG;
  
  public TaskResultHandler() {}
  
  /**
   * Private helper taking a String and a TextMessage; only this class can call it.
   */
  private native void a(String text, TextMessage message);
  
  @Override
  public native boolean a(Event event);
  
  @Override
  public native boolean a(Object object);
}
