/*
 * Contract for action processors. a(JSONObject) yields a BaseAction, while a and b each take a
 * PushTaskBean with a BaseAction and return an ActionResult and a boolean respectively.
 */
package com.igexin.push.core.handler.action;

import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.BaseAction;
import com.igexin.push.core.bean.PushTaskBean;

import org.json.JSONObject;

public abstract interface ActionProcessor
{
  public abstract ActionResult a(PushTaskBean task, BaseAction action);
  
  public abstract BaseAction a(JSONObject json);
  
  public abstract boolean b(PushTaskBean task, BaseAction action);
}
