/*
 * Abstract base that declares one native boolean method taking an Object and a JSONObject; several
 * handlers in this package extend it.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;

import org.json.JSONObject;

public abstract class BaseJsonHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 17045, 17046 });
  }
  
  public BaseJsonHandler() {}
  
  public native boolean a(Object object, JSONObject json);
}
