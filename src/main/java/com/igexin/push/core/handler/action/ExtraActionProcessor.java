/*
 * ActionProcessor with native interface methods plus a private native check, a(ExtraBean), that
 * returns a boolean.
 */
package com.igexin.push.core.handler.action;

import com.ali.fixHelper;
import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.BaseAction;
import com.igexin.push.core.bean.ExtraBean;
import com.igexin.push.core.bean.PushTaskBean;

import org.json.JSONObject;

public class ExtraActionProcessor
  implements ActionProcessor
{
  static
  {
    fixHelper.fixfunc(new int[] { 22326, 22327, 22328, 22329, 22330 });
  }
  
  public ExtraActionProcessor() {}
  
  /**
   * Within this class, a(null) matches both this method and a(JSONObject), and it will not compile
   * without a cast.
   */
  private native boolean a(ExtraBean extra);
  
  @Override
  public native ActionResult a(PushTaskBean task, BaseAction action);
  
  @Override
  public native BaseAction a(JSONObject json);
  
  @Override
  public native boolean b(PushTaskBean task, BaseAction action);
}
