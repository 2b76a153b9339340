/*
 * Implements ActionProcessor with all three methods native and no fields.
 */
package com.igexin.push.core.handler.action;

import com.ali.fixHelper;
import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.BaseAction;
import com.igexin.push.core.bean.PushTaskBean;

import org.json.JSONObject;

public class BroadcastActionProcessor
  implements ActionProcessor
{
  static
  {
    fixHelper.fixfunc(new int[] { 25235, 25236, 25237, 25238 });
  }
  
  public BroadcastActionProcessor() {}
  
  @Override
  public native ActionResult a(PushTaskBean task, BaseAction action);
  
  /**
   * Shares the name a with the task-and-action method, but a single JSONObject argument selects
   * this one, and it returns a BaseAction.
   */
  @Override
  public native BaseAction a(JSONObject json);
  
  @Override
  public native boolean b(PushTaskBean task, BaseAction action);
}
