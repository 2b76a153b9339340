/*
 * BaseHandler subclass that overrides both a overloads natively. It keeps a map and a log tag at
 * class level, so every instance shares them.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.base.core.event.Event;
import com.igexin.push.config.SdkConfig;

import java.util.Map;

public class CacheCheckHandler
  extends BaseHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 16357, 16358, 16359 });
  }
  
  /**
   * Raw static Map with no initializer: it starts null, and no Java code in this class assigns it.
   */
  private static Map cache;
  private static String tag = SdkConfig.LOG_TAG;
  
  public CacheCheckHandler() {}
  
  @Override
  public native boolean a(Event event);
  
  @Override
  public native boolean a(Object object);
}
