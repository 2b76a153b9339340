/*
 * A service task that runs a map request and returns the raw response as a byte array, which is
 * also what a listener receives. Like CapabilitiesTask, each constructor passes the URL argument
 * and credentials to ServiceTask and takes this class's url and queryParams from the request at
 * construction, so the request must be complete first.
 */
package com.esri.core.internal.tasks.wms;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.util.Map;

public class MapImageTask
  extends ServiceTask<byte[]>
{
  private static final long serialVersionUID = 1L;
  private String url;
  private Map<String, String> queryParams;
  
  static
  {
    fixHelper.fixfunc(new int[]{2584, 2585, 2586, 2587});
  }
  
  public MapImageTask(MapRequest request, String url, UserCredentials credentials)
  {
    super(url, credentials);
    
    // Separate from the url argument handed to the superclass.
    this.url = request.f();
    this.queryParams = request.g();
  }
  
  public MapImageTask(MapRequest request, String url, UserCredentials credentials, TaskListener<byte[]> listener)
  {
    super(url, credentials, listener);
    
    this.url = request.f();
    this.queryParams = request.g();
  }
  
  public native byte[] a()
    throws Exception;
  
  @Override
  public native Object execute()
    throws Exception;
}
