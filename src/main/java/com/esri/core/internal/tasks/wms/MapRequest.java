/*
 * A WMS GetMap request holding layer names, an envelope, image width and height in pixels, image
 * format, a transparency flag and a style. The constructor fixes the request type and stores most
 * of its arguments, and the width, height and extent can be changed afterwards.
 */
package com.esri.core.internal.tasks.wms;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;

import java.util.Map;

public class MapRequest
  extends WmsRequest
{
  private static final long serialVersionUID = 1L;
  private String[] layers;
  private Envelope extent;
  private int width;
  private int height;
  /**
   * Package-private and not set by the constructor, so it is null until assigned.
   */
  String style;
  private String format;
  private boolean transparent;
  
  static
  {
    fixHelper.fixfunc(new int[]{2706, 2707, 2708, 2709, 2710, 2711, 2712, 2713, 2714, 2715, 2716});
  }
  
  public MapRequest(String version, String[] layers, String format, Envelope extent, int width, int height, String crs, boolean transparent)
  {
    super("GetMap");
    // The layers array and envelope are kept as the same objects the caller passed, so later
    // changes by the caller show through in this request.
    this.layers = layers;
    this.format = format;
    this.extent = extent;
    this.width = width;
    this.height = height;
    this.transparent = transparent;
  }
  
  public native void a(int width);
  
  public native void a(Envelope extent);
  
  public native String[] a();
  
  public native String b();
  
  public native void b(int height);
  
  public native Envelope c();
  
  public native int d();
  
  public native int e();
  
  @Override
  public native Map<String, String> generateRequestParams();
  
  @Override
  public native boolean validate();
}
