/*
 * ActionProcessor implementation with native interface methods and a static tag read from
 * SdkConfig.LOG_TAG once, at class initialization.
 */
package com.igexin.push.core.handler.action;

import com.ali.fixHelper;
import com.igexin.push.config.SdkConfig;
import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.BaseAction;
import com.igexin.push.core.bean.PushTaskBean;

import org.json.JSONObject;

public class RegisterActionProcessor
  implements ActionProcessor
{
  static
  {
    fixHelper.fixfunc(new int[] { 24979, 24980, 24981, 24982 });
  }
  
  private static String tag = SdkConfig.LOG_TAG;
  
  public RegisterActionProcessor() {}
  
  /**
   * Returns an ActionResult for a PushTaskBean and a BaseAction; b below takes the same pair but
   * returns a boolean.
   */
  @Override
  public native ActionResult a(PushTaskBean task, BaseAction action);
  
  @Override
  public native BaseAction a(JSONObject json);
  
  @Override
  public native boolean b(PushTaskBean task, BaseAction action);
}
