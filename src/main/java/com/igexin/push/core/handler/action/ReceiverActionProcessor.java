/*
 * ActionProcessor with no fields and all three interface methods native; fixHelper gets four ids
 * when the class initializes.
 */
package com.igexin.push.core.handler.action;

import com.ali.fixHelper;
import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.BaseAction;
import com.igexin.push.core.bean.PushTaskBean;

import org.json.JSONObject;

public class ReceiverActionProcessor
  implements ActionProcessor
{
  static
  {
    fixHelper.fixfunc(new int[] { 25315, 25316, 25317, 25318 });
  }
  
  public ReceiverActionProcessor() {}
  
  @Override
  public native ActionResult a(PushTaskBean task, BaseAction action);
  
  @Override
  public native BaseAction a(JSONObject json);
  
  /**
   * Returns a boolean for the same task-and-action pair that a(PushTaskBean, BaseAction) takes.
   */
  @Override
  public native boolean b(PushTaskBean task, BaseAction action);
}
