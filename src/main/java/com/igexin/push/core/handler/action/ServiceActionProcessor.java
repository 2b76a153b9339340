/*
 * ActionProcessor without fields whose three interface methods are all native; its static
 * initializer passes fixHelper four ids.
 */
package com.igexin.push.core.handler.action;

import com.ali.fixHelper;
import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.BaseAction;
import com.igexin.push.core.bean.PushTaskBean;

import org.json.JSONObject;

public class ServiceActionProcessor
  implements ActionProcessor
{
  static
  {
    fixHelper.fixfunc(new int[] { 25161, 25162, 25163, 25164 });
  }
  
  public ServiceActionProcessor() {}
  
  @Override
  public native ActionResult a(PushTaskBean task, BaseAction action);
  
  /**
   * Overloads a by parameter list: a single JSONObject selects this method, which yields a
   * BaseAction.
   */
  @Override
  public native BaseAction a(JSONObject json);
  
  @Override
  public native boolean b(PushTaskBean task, BaseAction action);
}
