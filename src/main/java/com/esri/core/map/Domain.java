package com.esri.core.map;

import com.esri.core.internal.util.JsonHelper;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Abstract class that represents legal values for a particular {@link Field} in
 * a {@link FeatureLayer}. Implementations include {@link RangeDomain},
 * {@link CodedValueDomain} and {@link InheritedDomain}.
 */
public abstract class Domain implements Serializable {

  private static final long serialVersionUID = 1L;

  protected String domainName;

  /**
   * Gets the name of the domain.
   *
   * @return Name of the domain.
   */
  public String getDomainName() {
    return domainName;
  }
  
  /**
   * Sets the name of the domain.
   *
   * @param domainName Name of the domain.
   */
  public void setDomainName(String domainName) {
    this.domainName = domainName;
  }

  /**
   * Returns a string that describes the domain.
   *
   * @return Description of the domain.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DomainName: ");
    builder.append(domainName);
    builder.append("\n");
    return builder.toString();
  }

  /**
   * Returns a Domain object from JSON.
   *
   * @param jp JsonParser
   */
  public static Domain fromJson(JsonParser jp) throws Exception {
    // Returns null unless the parser is on START_OBJECT and a type of "inherited", a codedValues
    // key or a range key yields a domain.
    Domain _domain = null;

    if (JsonHelper.isStartObject(jp)) {
      String name = null;
      Domain domain = null;
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String attr = jp.getCurrentName();
        jp.nextToken();
        if (attr.equals("name")) {
          name = jp.getText();
        } else if (attr.equals("type")) {
          // Only "inherited" builds a domain from the type key. Other type values are ignored, and
          // the codedValues or range key supplies the domain. Whichever of these keys comes last
          // wins.
          String type = jp.getText();
          if (type != null) {
            if ("inherited".equals(type)) {
              domain = new InheritedDomain();
            }
          }
        } else if (attr.equals("codedValues")) {
          domain = CodedValueDomain.fromJson(jp);
        } else if (attr.equals("range")) {
          domain = RangeDomain.fromJson(jp);
        } else {
          // Unhandled.
          jp.skipChildren();
        }
      }
      // The name is applied after the loop, so its position among the keys does not matter.
      if (domain != null) {
        domain.domainName = name;
        _domain = domain;
      }
    }
    return _domain;
  }

  /**
   * Returns a JSON formatted string that represents the attributes of the
   * object.
   *
   * @return JSON formatted string.
   */
  public static String toJson(Domain domain) throws Exception {
    // Writes the name, then a type and a nested object for RangeDomain or CodedValueDomain. Any
    // other subclass, such as InheritedDomain, gets the name alone. A null domain throws
    // NullPointerException.
    StringWriter writer = new StringWriter();
    JsonGenerator g = JsonHelper.createGenerator(writer);
    g.writeStartObject();
    g.writeStringField("name", domain.domainName);
    if (domain instanceof RangeDomain) {
      g.writeStringField("type", "range");
      g.writeFieldName("range");
      g.writeStartObject();
      g.writeNumberField("minValue", ((RangeDomain) domain).getMinValue());
      g.writeNumberField("maxValue", ((RangeDomain) domain).getMaxValue());
      g.writeEndObject();
    } else if (domain instanceof CodedValueDomain) {
      g.writeStringField("type", "codedValues");
      g.writeFieldName("codedValues");
      g.writeStartArray();
      Set<Map.Entry<String, String>> entries =
          ((CodedValueDomain) domain).getCodedValues().entrySet();
      // Every entry writes its own object with the keys "code" and "name", which fromJson reads,
      // into an array, in map iteration order.
      for (Map.Entry<String, String> entry : entries) {
        g.writeStartObject();
        g.writeStringField("code", entry.getKey());
        g.writeStringField("name", entry.getValue());
        g.writeEndObject();
      }
      g.writeEndArray();
    }
    g.writeEndObject();
    g.close();

    return writer.toString();
  }
}
