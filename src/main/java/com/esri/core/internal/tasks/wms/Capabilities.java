/*
 * Holds the result of reading a WMS capabilities document: the root layer and a flat layer list,
 * the service title, name, version, update sequence and URL, a bounding box, image formats and the
 * list of CRS names. Its fields are reached only through its accessor methods, and the four
 * version strings give the exact values the WMS code compares against.
 */
package com.esri.core.internal.tasks.wms;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.List;

public class Capabilities
{
  /**
   * Versions are compared as exact strings; for example BoundingBox.isCrsValidForVersion accepts
   * only "1.3.0", and CapabilitiesRequest starts at VERSION_1_1_1.
   */
  public static final String VERSION_1_0_0 = "1.0.0";
  public static final String VERSION_1_1_0 = "1.1.0";
  public static final String VERSION_1_1_1 = "1.1.1";
  public static final String VERSION_1_3_0 = "1.3.0";
  private Layer2 rootLayer;
  private List<Layer2> layers;
  private String title;
  private String updateSequence;
  private String serviceUrl;
  private String name;
  private String version;
  private BoundingBox boundingBox;
  /**
   * Declared as the concrete ArrayList type, unlike the List-typed layers and crsList.
   */
  private ArrayList<String> formats;
  private List<String> crsList;
  
  static
  {
    fixHelper.fixfunc(new int[]{1700, 1701, 1702, 1703, 1704, 1705, 1706, 1707, 1708, 1709, 1710, 1711, 1712, 1713,
            1714, 1715, 1716, 1717, 1718, 1719, 1720, 1721, 1722, 1723});
  }
  
  public Capabilities() {}
  
  public native Envelope a(Layer2 layer, String name, SpatialReference spatialReference, String crs);
  
  public native String a();
  
  public native void a(BoundingBox boundingBox);
  
  native void a(Layer2 rootLayer);
  
  public native void a(String value);
  
  public native void a(List<String> values);
  
  public native BoundingBox b();
  
  public native void b(String value);
  
  public native void b(List<Layer2> layers);
  
  public native Envelope c();
  
  public native void c(String value);
  
  public native List<String> d();
  
  public native void d(String value);
  
  public native SpatialReference e();
  
  public native void e(String value);
  
  public native String f();
  
  native void f(String value);
  
  public native String g();
  
  public native String h();
  
  public native String i();
  
  public native Layer2 j();
  
  public native List<Layer2> k();
  
  public native List<String> l();
}
