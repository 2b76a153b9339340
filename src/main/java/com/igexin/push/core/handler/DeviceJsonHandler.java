/*
 * Extends BaseJsonHandler with a native JSON override. Its static block gives fixHelper two ids
 * before any instance or static field is used.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.push.config.SdkConfig;

import org.json.JSONObject;

public class DeviceJsonHandler
  extends BaseJsonHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 8302, 8303 });
  }
  
  private static String tag = SdkConfig.LOG_TAG;
  
  public DeviceJsonHandler() {}
  
  @Override
  public native boolean a(Object object, JSONObject json);
}
