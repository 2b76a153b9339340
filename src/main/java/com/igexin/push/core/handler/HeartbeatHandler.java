/*
 * BaseHandler subclass with native overrides of both a overloads and no state of its own;
 * HeartbeatTask keeps a reference to one of these.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.base.core.event.Event;

public class HeartbeatHandler
  extends BaseHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 7576, 7577, 7578 });
  }
  
  public HeartbeatHandler() {}
  
  @Override
  public native boolean a(Event event);
  
  @Override
  public native boolean a(Object object);
}
