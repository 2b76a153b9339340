/*
 * A SAX handler that fills one Capabilities object as a WMS capabilities XML document is streamed
 * through it. It builds on XmlHandler and keeps its own stack of element names, a stack of Layer2
 * objects and the layer currently being filled. A ParseState object created with the parser holds
 * a reference back to it. The constructor prepares empty stacks, an empty Capabilities and the
 * ParseState before any SAX callback runs.
 */
package com.esri.core.internal.tasks.wms;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CapabilitiesParser
  extends XmlHandler
{
  private static final long serialVersionUID = 1L;
  /**
   * Namespace URIs of the XLink and WMS vocabularies, public so other code can compare element and
   * attribute namespaces against them.
   */
  public static final String XLINK_NAMESPACE = "http://www.w3.org/1999/xlink";
  public static final String WMS_NAMESPACE = "http://www.opengis.net/wms";
  private Stack<String> elementStack2;
  private Stack<Layer2> layerStack;
  private Layer2 currentLayer;
  private Capabilities capabilities;
  private ParseState state;
  
  static
  {
    fixHelper.fixfunc(new int[]{2317, 2318, 2319, 2320, 2321, 2322, 2323, 2324, 2325, 2326, 2327, 2328, 2329, 2330,
            2331, 2332, 2333, 2334});
  }
  
  /**
   * An inner, non-static class, so each ParseState is tied to the parser that created it; being
   * Serializable, it also carries that parser along when serialized.
   */
  class ParseState
    implements Serializable
  {
    private static final long serialVersionUID = 1L;
    CapabilitiesParser parser;
    
    static
    {
      fixHelper.fixfunc(new int[]{6122, 6123});
    }
    
    ParseState() {}
    
    public native void a(String value);
  }
  
  public CapabilitiesParser()
  {
    this.elementStack2 = new Stack();
    this.layerStack = new Stack();
    this.capabilities = new Capabilities();
    this.state = new ParseState();
    
    // Set only after ParseState exists; until this line its parser field is null.
    this.state.parser = this;
  }
  
  private native void a(Layer2 layer);
  
  private native void a(Attributes attributes);
  
  private native void b(Attributes attributes);
  
  private native boolean b(String name);
  
  private native void c(String name);
  
  private native void c(Attributes attributes);
  
  private native void d(String name);
  
  private native void e(String text);
  
  public native Capabilities a();
  
  native BoundingBox a(List<String> allowedCrs, Layer2 layer, boolean initialCall, String inheritedCrs);
  
  native void a(String text);
  
  public native Layer2 b();
  
  @Override
  public native void characters(char[] ch, int start, int length);
  
  @Override
  public native void endDocument()
    throws SAXException;
  
  @Override
  public native void endElement(String uri, String localName, String qName);
  
  @Override
  public native void startDocument()
    throws SAXException;
  
  @Override
  public native void startElement(String uri, String localName, String qName, Attributes attributes);
}
