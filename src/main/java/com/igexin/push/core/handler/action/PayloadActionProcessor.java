/*
 * ActionProcessor whose three methods are native, plus a static tag copied from SdkConfig.LOG_TAG
 * at class load.
 */
package com.igexin.push.core.handler.action;

import com.ali.fixHelper;
import com.igexin.push.config.SdkConfig;
import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.BaseAction;
import com.igexin.push.core.bean.PushTaskBean;

import org.json.JSONObject;

public class PayloadActionProcessor
  implements ActionProcessor
{
  static
  {
    fixHelper.fixfunc(new int[] { 24841, 24842, 24843, 24844 });
  }
  
  private static String tag = SdkConfig.LOG_TAG;
  
  public PayloadActionProcessor() {}
  
  @Override
  public native ActionResult a(PushTaskBean task, BaseAction action);
  
  /**
   * Selected by a single JSONObject argument and returns a BaseAction, unlike a(PushTaskBean,
   * BaseAction), which returns an ActionResult.
   */
  @Override
  public native BaseAction a(JSONObject json);
  
  @Override
  public native boolean b(PushTaskBean task, BaseAction action);
}
