/*
 * BaseJsonHandler subclass whose a(Object, JSONObject) is native. fixHelper gets two ids at class
 * load, and tag mirrors SdkConfig.LOG_TAG.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.push.config.SdkConfig;

import org.json.JSONObject;

public class NotificationJsonHandler
  extends BaseJsonHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 8422, 8423 });
  }
  
  private static String tag = SdkConfig.LOG_TAG;
  
  public NotificationJsonHandler() {}
  
  @Override
  public native boolean a(Object object, JSONObject json);
}
