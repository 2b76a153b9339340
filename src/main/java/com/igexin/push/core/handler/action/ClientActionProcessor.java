/*
 * ActionProcessor whose three interface methods and one private helper are native, with a
 * class-wide tag from SdkConfig.LOG_TAG.
 */
package com.igexin.push.core.handler.action;

import com.ali.fixHelper;
import com.igexin.push.config.SdkConfig;
import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.BaseAction;
import com.igexin.push.core.bean.ClientBean;
import com.igexin.push.core.bean.PushTaskBean;

import org.json.JSONObject;

public class ClientActionProcessor
  implements ActionProcessor
{
  static
  {
    fixHelper.fixfunc(new int[] { 24882, 24883, 24884, 24885, 24886 });
  }
  
  private static String tag = SdkConfig.LOG_TAG;
  
  public ClientActionProcessor() {}
  
  /**
   * Private helper taking a ClientBean and a String; its parameter types keep it apart from the
   * public a(PushTaskBean, BaseAction).
   */
  private native void a(ClientBean client, String text);
  
  @Override
  public native ActionResult a(PushTaskBean task, BaseAction action);
  
  @Override
  public native BaseAction a(JSONObject json);
  
  @Override
  public native boolean b(PushTaskBean task, BaseAction action);
}
