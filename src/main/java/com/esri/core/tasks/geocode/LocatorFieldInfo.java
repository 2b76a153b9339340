package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.internal.util.c;
import com.esri.core.io.EsriServiceException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Information about the fields defined for a locator service. This contains
 * information about the name, type, and required status of each geocode
 * attribute field defined for the locator.
 */
public class LocatorFieldInfo {

  /**
   * The name of the field.
   */
  private String name;

  /**
   * The alias of the field.
   */
  private String alias;

  /**
   * Indicates whether the field is required in the query.
   */
  private boolean required;

  /**
   * The type of the field.
   */
  private String type;

  static {
    fixHelper.fixfunc(new int[]{1779, 1780, 1781, 1782, 1783, 1784, 1785, 1786, 1787, 1788});
  }

  /**
   * Reads one field-description object. On return, the current token is the END_OBJECT that closed
   * this object, so a caller looping over an array can call nextToken to reach the next element.
   */
  static LocatorFieldInfo fromJson(JsonParser jparser) throws Exception {
	if (!c.c(jparser))
		throw new EsriServiceException("This response cannot be parsed.");

	LocatorFieldInfo retval = new LocatorFieldInfo();

	// Each pass reads a member name and then steps onto its value. Values of unknown members are
	// passed over with skipChildren, so nested objects or arrays do not feed their inner tokens
	// into this loop. Members that never appear keep their defaults: null strings and required
	// false.
	while (jparser.nextToken() != JsonToken.END_OBJECT) {
		String fName = jparser.getCurrentName();
		jparser.nextToken();

		if ("name".equals(fName))
			retval.name = jparser.getText();
		else if ("alias".equals(fName))
			retval.alias = jparser.getText();
		else if ("required".equals(fName))
			retval.required = jparser.getBooleanValue();
		else if ("type".equals(fName))
			retval.type = jparser.getText();
		else
			jparser.skipChildren();
	}

	return retval;
  }

  public LocatorFieldInfo() {
  }

  /**
   * The alias of the field.
   */
  public String getAlias() {
    return alias;
  }

  /**
   * The name of the field.
   */
  public String getName() {
    return name;
  }

  /**
   * The type of the field.
   */
  public String getType() {
    return type;
  }

  /**
   * Indicates whether the field is required in the query.
   */
  public boolean isRequired() {
    return required;
  }

  void setAlias(String a) {
    this.alias = a;
  }

  void setName(String n) {
    this.name = n;
  }

  void setRequired(boolean r) {
    this.required = r;
  }

  void setType(String t) {
    this.type = t;
  }

  @Override
  public String toString() {
    return this.getClass().toString() + " name=" + name + ", alias=" + alias
        + ", required=" + required + ", type=" + type;
  }

}
