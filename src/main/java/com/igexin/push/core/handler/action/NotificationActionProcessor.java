/*
 * ActionProcessor with native interface methods, a public native a(String, String,
 * NotificationBean) and a private native that returns a PendingIntent. It also holds a public
 * static map of pending intents.
 */
package com.igexin.push.core.handler.action;

import android.app.PendingIntent;

import com.ali.fixHelper;
import com.igexin.push.config.SdkConfig;
import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.BaseAction;
import com.igexin.push.core.bean.NotificationBean;
import com.igexin.push.core.bean.PushTaskBean;

import java.util.HashMap;

import org.json.JSONObject;

public class NotificationActionProcessor
  implements ActionProcessor
{
  static
  {
    fixHelper.fixfunc(new int[] { 24675, 24676, 24677, 24678, 24679, 24680 });
  }
  
  private static String tag = SdkConfig.LOG_TAG;
  /**
   * Created once at class load and shared by every instance. Being public and static, any class
   * can read or change it, and its raw type declares no key or value types.
   */
  public static HashMap pendingIntents = new HashMap();
  
  public NotificationActionProcessor() {}
  
  private native PendingIntent a(String text1, String text2, String text3, int value);
  
  @Override
  public native ActionResult a(PushTaskBean task, BaseAction action);
  
  @Override
  public native BaseAction a(JSONObject json);
  
  public native void a(String text1, String text2, NotificationBean notification);
  
  @Override
  public native boolean b(PushTaskBean task, BaseAction action);
}
