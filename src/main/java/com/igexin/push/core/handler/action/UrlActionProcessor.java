/*
 * ActionProcessor with native interface methods plus a public native a(String) that returns a
 * boolean; its static block gives fixHelper five ids.
 */
package com.igexin.push.core.handler.action;

import com.ali.fixHelper;
import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.BaseAction;
import com.igexin.push.core.bean.PushTaskBean;

import org.json.JSONObject;

public class UrlActionProcessor
  implements ActionProcessor
{
  static
  {
    fixHelper.fixfunc(new int[] { 22510, 22511, 22512, 22513, 22514 });
  }
  
  public UrlActionProcessor() {}
  
  @Override
  public native ActionResult a(PushTaskBean task, BaseAction action);
  
  @Override
  public native BaseAction a(JSONObject json);
  
  /**
   * Not part of ActionProcessor, so callers reach it only through a UrlActionProcessor reference;
   * a(null) is ambiguous with a(JSONObject) and needs a cast.
   */
  public native boolean a(String text);
  
  @Override
  public native boolean b(PushTaskBean task, BaseAction action);
}
