/*
 * ActionProcessor whose interface methods and three private helpers are native; the helpers return
 * a String, a List and nothing.
 */
package com.igexin.push.core.handler.action;

import com.ali.fixHelper;
import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.BaseAction;
import com.igexin.push.core.bean.PushTaskBean;

import java.util.List;

import org.json.JSONObject;

public class ListActionProcessor
  implements ActionProcessor
{
  static
  {
    fixHelper.fixfunc(new int[] { 24241, 24242, 24243, 24244, 24245, 24246, 24247 });
  }
  
  public ListActionProcessor() {}
  
  /**
   * Inside this class, a(null) fits both a(String) and a(JSONObject), so the null must be cast to
   * pick one.
   */
  private native String a(String text);
  
  private native List a(int value, String text);
  
  private native void a(String text, boolean flag);
  
  @Override
  public native ActionResult a(PushTaskBean task, BaseAction action);
  
  @Override
  public native BaseAction a(JSONObject json);
  
  @Override
  public native boolean b(PushTaskBean task, BaseAction action);
}
