/*
 * BaseJsonHandler subclass with a native a(Object, JSONObject) override and a static tag read from
 * SdkConfig.LOG_TAG at class initialization.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.push.config.SdkConfig;

import org.json.JSONObject;

public class ConfigJsonHandler
  extends BaseJsonHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 16879, 16880 });
  }
  
  private static String tag = SdkConfig.LOG_TAG;
  
  public ConfigJsonHandler() {}
  
  @Override
  public native boolean a(Object object, JSONObject json);
}
