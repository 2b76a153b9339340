/*
 * BaseJsonHandler subclass whose single override takes an Object and a JSONObject and is native;
 * tag copies SdkConfig.LOG_TAG at class load.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.push.config.SdkConfig;

import org.json.JSONObject;

public class SettingJsonHandler
  extends BaseJsonHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 8036, 8037 });
  }
  
  private static String tag = SdkConfig.LOG_TAG;
  
  public SettingJsonHandler() {}
  
  @Override
  public native boolean a(Object object, JSONObject json);
}
