/*
 * BaseJsonHandler subclass whose JSON override and two private helpers, a() and a(String, String),
 * are native.
 */
package com.igexin.push.core.handler;

import com.ali.fixHelper;
import com.igexin.push.config.SdkConfig;

import org.json.JSONObject;

public class RedirectJsonHandler
  extends BaseJsonHandler
{
  static
  {
    fixHelper.fixfunc(new int[] { 8220, 8221, 8222, 8223 });
  }
  
  /**
   * Built at class initialization by appending "_RedirectServerAction" to SdkConfig.LOG_TAG; with
   * a tag of "T" it reads "T_RedirectServerAction".
   */
  private static final String redirectAction = SdkConfig.LOG_TAG + "_RedirectServerAction";
  
  public RedirectJsonHandler() {}
  
  private native void a();
  
  private native void a(String text1, String text2);
  
  @Override
  public native boolean a(Object object, JSONObject json);
}
