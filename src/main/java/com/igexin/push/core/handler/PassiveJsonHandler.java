/*
 * BaseJsonHandler subclass with no fields, whose one override, a(Object, JSONObject), is native.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;

import org.json.JSONObject;

public class PassiveJsonHandler
  extends BaseJsonHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 8635, 8636 });
  }
  
  public PassiveJsonHandler() {}
  
  @Override
  public native boolean a(Object object, JSONObject json);
}
