/*
 * An abstract base for WMS requests, storing the request type string given at construction
 * together with a URL and a parameter map. Subclasses give the type ("GetCapabilities" or
 * "GetMap"), and the tasks take the URL and parameters from the request when they are built.
 */
package com.esri.core.internal.tasks.wms;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;

import java.util.Map;

public abstract class WmsRequest
  extends ActionInput
{
  private static final long serialVersionUID = 1L;
  /**
   * Protected and null until assigned; the tasks read the request's values when they are built.
   */
  protected String url;
  protected Map<String, String> params;
  protected String service;
  
  static
  {
    fixHelper.fixfunc(new int[]{1993, 1994, 1995, 1996, 1997, 1998});
  }
  
  public WmsRequest(String service)
  {
    this.service = service;
  }
  
  public native void a(Map<String, String> params);
  
  public native void b(String url);
  
  public native String f();
  
  public native Map<String, String> g();
  
  @Override
  public native Map<String, String> generateRequestParams();
}
