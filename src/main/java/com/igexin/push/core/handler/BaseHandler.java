/*
 * Abstract handler base that declares native boolean overloads of a, one for an Event and one for
 * any Object.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.base.core.event.Event;

public abstract class BaseHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 17110, 17111, 17112 });
  }
  
  public BaseHandler() {}
  
  public native boolean a(Event event);
  
  /**
   * Overloads are chosen by static type, so an Event held in an Object variable lands here, not in
   * a(Event).
   */
  public native boolean a(Object object);
}
