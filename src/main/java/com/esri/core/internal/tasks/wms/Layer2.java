/*
 * Describes one WMS layer: name, title, abstract text, extent, spatial reference, scale range,
 * bounding boxes, child layers and keywords. Each layer also owns an element-name stack and a text
 * buffer, and some of its methods take SAX Attributes or character ranges, so a layer can gather
 * its own element text while a document is parsed. The constructor creates the stack, buffer,
 * keyword list and bounding-box list; every other reference field starts null.
 */
package com.esri.core.internal.tasks.wms;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.xml.sax.Attributes;

public class Layer2
{
  String name;
  String title;
  Envelope extent;
  SpatialReference spatialReference;
  String abstractText;
  String srsName;
  /**
   * Not created by the constructor, so it stays null until a list is assigned.
   */
  List<Layer2> childLayers;
  /**
   * Both scale fields default to 0.0 until set.
   */
  double minScale;
  double maxScale;
  /**
   * Starts as an empty list, while latLonBox and nativeBox stay null until assigned.
   */
  protected List<BoundingBox> boundingBoxes;
  protected BoundingBox latLonBox;
  protected BoundingBox nativeBox;
  private Stack<String> elementStack;
  /**
   * Per-layer buffer, so text gathered for one layer never mixes with another layer's.
   */
  private StringBuilder textBuffer;
  private List<String> keywords;
  
  static
  {
    fixHelper.fixfunc(new int[]{1539, 1540, 1541, 1542, 1543, 1544, 1545, 1546, 1547, 1548, 1549, 1550, 1551, 1552,
            1553, 1554, 1555, 1556, 1557, 1558, 1559, 1560, 1561, 1562, 1563, 1564, 1565, 1566, 1567, 1568, 1569,
            1570, 1571, 1572, 1573, 1574, 1575, 1576, 1577, 1578, 1579});
  }
  
  public Layer2()
  {
    this.elementStack = new Stack();
    this.textBuffer = new StringBuilder();
    this.keywords = new ArrayList();
    this.boundingBoxes = new ArrayList();
  }
  
  private native void a(Attributes attributes);
  
  private native void b(Attributes attributes);
  
  private native void c(Attributes attributes);
  
  private native void k(String text);
  
  private native void l(String text);
  
  private native void m(String text);
  
  private native void n(String text);
  
  private native void o(String text);
  
  private native void p(String text);
  
  private native void q(String text);
  
  public native List<String> a();
  
  native void a(double scale);
  
  native void a(Envelope extent);
  
  native void a(SpatialReference spatialReference);
  
  native void a(BoundingBox box);
  
  native void a(Layer2 layer);
  
  public native void a(String value);
  
  public native void a(String name, Attributes attributes);
  
  public native void a(char[] ch, int start, int length);
  
  public native String b();
  
  native void b(double scale);
  
  native void b(BoundingBox box);
  
  public native void b(String value);
  
  public native String c();
  
  native void c(BoundingBox box);
  
  public native void c(String value);
  
  public native String d();
  
  native void d(String value);
  
  public native Envelope e();
  
  native void e(String value);
  
  public native SpatialReference f();
  
  public native void f(String value);
  
  public native List<BoundingBox> g();
  
  native void g(String value);
  
  public native BoundingBox h();
  
  native void h(String value);
  
  public native BoundingBox i();
  
  native void i(String value);
  
  public native List<Layer2> j();
  
  native void j(String value);
}
