/*
 * Holds one error or warning from a network-analysis result, as an integer type and a text
 * description. fromJson builds a message from a Jackson parser by reading only the type and
 * description fields and skipping everything else. equals and hashCode both use the pair, so equal
 * messages produce equal hash codes.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.internal.util.c;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * <b>This is an advanced topic.</b>
 * 
 * Messages of a network analysis result. Errors and warnings are provided here.
 * 
 */
public class NAMessage {

  private String description;
  private int type;

  static {
    fixHelper.fixfunc(new int[]{2619, 2620, 2621, 2622, 2623, 2624, 2625});
  }

  /**
   * Returns null without reading further when c.c(jsonParser) returns false. Otherwise it consumes
   * tokens up to the end of the current object.
   */
  public static NAMessage fromJson(JsonParser jsonParser) throws Exception {
    if (!c.c(jsonParser)) {
      return null;
    }

    NAMessage message = new NAMessage();
    // Each pass reads a field name, steps onto its value, and either stores it or skips it. A
    // field missing from the JSON keeps the no-argument defaults of type -1 and an empty
    // description.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldname = jsonParser.getCurrentName();
      jsonParser.nextToken();

      if ("type".equals(fieldname)) {
        // message type
        message.type = jsonParser.getIntValue();
      } else if ("description".equals(fieldname)) {
        // message description
        message.description = jsonParser.getText();
      } else {
        // For an object or array value, skipChildren jumps to its matching end token, so nested
        // fields named type or description are never read. For a scalar value it does nothing.
        jsonParser.skipChildren();
      }

    }
    return message;
  }

  /**
   * Create a new empty NA Message object.
   * 
   */
  public NAMessage() {
    // An unset message has type -1 and an empty description rather than null.
    type = -1;
    description = "";
  }

  /**
   * Create a new NA Message object with an information type and detailed description of the message.
   * 
   * @param type
   *          the type of information in the message.
   * @param description
   *          the description of the message.
   */
  public NAMessage(int type, String description) {
    super();
    this.type = type;
    this.description = description;
  }

  @Override
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    if (other == this) {
      return true;
    }
    if (!(other instanceof NAMessage)) {
      return false;
    }
    NAMessage otherMessage = (NAMessage) other;
    if (otherMessage.type != this.type) {
      return false;
    }
    // Two messages with null descriptions and the same type are equal. A null description never
    // equals a non-null one.
    if (otherMessage.description == null) {
      return description == null;
    }
    return otherMessage.description.equals(description);
  }

  /**
   * Returns the description of the message emitted.
   * 
   * @return description of the message.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Returns the information type of the message emitted.
   * 
   * @return information type of the message.
   */
  public int getType() {
    return this.type;
  }

  @Override
  public int hashCode() {
    int res = 0;
    // For type 2 and a null description, the result is 21023 * 2 = 42046. Large types wrap around
    // in int arithmetic, and a non-null description's hash is XORed in.
    res ^= 21023 * type;
    if (description != null) {
      res ^= description.hashCode();
    }
    return res;
  }

  @Override
  public String toString() {
    // Type 1 with description "x" gives "type: [1] description: x". A null description is appended
    // as the text "null".
    StringBuilder sb = new StringBuilder("");

    sb.append("type: [");
    sb.append(String.valueOf(type));
    sb.append("]");
    sb.append(" description: ");
    sb.append(description);
    return sb.toString();
  }
}
