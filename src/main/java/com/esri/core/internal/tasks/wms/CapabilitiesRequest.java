/*
 * A WMS GetCapabilities request whose version starts at 1.1.1 until changed.
 */
package com.esri.core.internal.tasks.wms;

import com.ali.fixHelper;

import java.util.Map;

public class CapabilitiesRequest
  extends WmsRequest
{
  private static final long serialVersionUID = 1L;
  private String version;
  
  static
  {
    fixHelper.fixfunc(new int[]{3111, 3112, 3113, 3114, 3115});
  }
  
  public CapabilitiesRequest()
  {
    // The request type string is stored in WmsRequest's service field.
    super("GetCapabilities");
    this.version = Capabilities.VERSION_1_1_1;
  }
  
  public native String a();
  
  public native void a(String version);
  
  @Override
  public native Map<String, String> generateRequestParams();
  
  @Override
  public native boolean validate();
}
