/*
 * Defines a BaseJsonHandler subclass whose a(Object, JSONObject) override is native. Its static
 * initializer hands fixHelper two ids once, when the class first initializes.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.push.config.SdkConfig;

import org.json.JSONObject;

public class AliveJsonHandler
  extends BaseJsonHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 8090, 8091 });
  }
  
  private static String tag = SdkConfig.LOG_TAG;
  
  public AliveJsonHandler() {}
  
  @Override
  public native boolean a(Object object, JSONObject json);
}
