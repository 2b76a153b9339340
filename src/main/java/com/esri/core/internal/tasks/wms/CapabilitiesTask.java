/*
 * A service task that runs a capabilities request, typed so a listener receives a Capabilities
 * result. Both constructors pass the URL argument and credentials to ServiceTask, then take this
 * class's own url and queryParams from the request, so the request must be fully set up before the
 * task is built.
 */
package com.esri.core.internal.tasks.wms;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.util.Map;

public class CapabilitiesTask
  extends ServiceTask
{
  private static final long serialVersionUID = 1L;
  private String url;
  private Map<String, String> queryParams;
  
  static
  {
    fixHelper.fixfunc(new int[]{2881, 2882, 2883, 2884});
  }
  
  public CapabilitiesTask(CapabilitiesRequest request, String url, UserCredentials credentials)
  {
    super(url, credentials);
    
    // This url field is filled from the request, separate from the url argument already passed to
    // the superclass.
    this.url = request.f();
    this.queryParams = request.g();
  }
  
  public CapabilitiesTask(CapabilitiesRequest request, String url, UserCredentials credentials, TaskListener<Capabilities> listener)
  {
    super(url, credentials, listener);
    
    this.url = request.f();
    this.queryParams = request.g();
  }
  
  public native Capabilities a()
    throws Exception;
  
  @Override
  public native Object execute()
    throws Exception;
}
