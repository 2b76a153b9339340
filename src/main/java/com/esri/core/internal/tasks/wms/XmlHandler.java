/*
 * A SAX DefaultHandler base with an element-name stack and the current text, plus static helpers
 * that look attributes up by local name. The helpers ignore namespace prefixes, so "xlink:href" is
 * found by asking for "href". The public verbose flag is static, so it is shared by every handler.
 */
package com.esri.core.internal.tasks.wms;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XmlHandler
  extends DefaultHandler
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  private Stack<String> elementStack;
  private String currentText;
  public static boolean verbose = false;
  
  static
  {
    fixHelper.fixfunc(new int[]{1580, 1581, 1582, 1583, 1584, 1585, 1586});
  }
  
  /**
   * Returns the value of the first attribute whose local name matches, or null when the attributes
   * are null or none match.
   */
  protected static String getAttribute(Attributes attributes, String localName)
  {
    int i;
    if (attributes != null) {
      for (i = 0; i < attributes.getLength(); i++) {
        if (attributes.getLocalName(i).equals(localName)) {
          return attributes.getValue(i);
        }
      }
    }
    return null;
  }
  
  /**
   * The result has one slot per requested name in the same order, each holding the first match or
   * null; asking for ("width", "height") when only width is present gives [width value, null].
   * Null attributes return an array of all nulls.
   */
  protected static String[] getAttributes(Attributes attributes, String... localNames)
  {
    String[] values = new String[localNames.length];
    if (attributes != null) {
      for (int i = 0; i < localNames.length; i++) {
        for (int j = 0; j < attributes.getLength(); j++) {
          if (attributes.getLocalName(j).equals(localNames[i]))
          {
            values[i] = attributes.getValue(j);
            break;
          }
        }
      }
    }
    return values;
  }
  
  public XmlHandler()
  {
    // Only the stack is created here; currentText starts null.
    this.elementStack = new Stack();
  }
  
  private native void a(String name);
  
  private native void a(Attributes attributes);
  
  protected native String a(String uri, String localName, String qName);
  
  @Override
  public native void characters(char[] ch, int start, int length);
  
  @Override
  public native void endElement(String uri, String localName, String qName);
  
  @Override
  public native void startElement(String uri, String localName, String qName, Attributes attributes);
}
