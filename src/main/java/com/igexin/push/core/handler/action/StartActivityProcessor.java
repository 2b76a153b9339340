/*
 * ActionProcessor whose three interface methods are native and which keeps no state; fixHelper
 * receives four ids at class load.
 */
package com.igexin.push.core.handler.action;

import com.ali.fixHelper;
import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.BaseAction;
import com.igexin.push.core.bean.PushTaskBean;

import org.json.JSONObject;

public class StartActivityProcessor
  implements ActionProcessor
{
  static
  {
    fixHelper.fixfunc(new int[] { 25077, 25078, 25079, 25080 });
  }
  
  public StartActivityProcessor() {}
  
  /**
   * Takes a PushTaskBean and a BaseAction and returns an ActionResult; b takes the same pair and
   * returns a boolean.
   */
  @Override
  public native ActionResult a(PushTaskBean task, BaseAction action);
  
  @Override
  public native BaseAction a(JSONObject json);
  
  @Override
  public native boolean b(PushTaskBean task, BaseAction action);
}
