package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.internal.util.c;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * An attribute parameter associated with a network analyst attribute.
 */
public class AttributeParameterValue {

	private String attributeName;
	private String parameterName;
	private String value;

	static {
		fixHelper.fixfunc(new int[]{15235, 15236, 15237, 15238, 15239, 15240, 15241, 15242, 15243, 15244});
	}

	/**
	 * AttributeParameterValue initialization.
	 */
	public AttributeParameterValue() {

	}

	/**
	 * AttributeParameterValue initialization using parameters.
	 * @param attributeName Attribute name.
	 * @param parameterName Attribute parameter name.
	 * @param value Attribute parameter value.
	 */
	public AttributeParameterValue(String attributeName,
			String parameterName, String value) {
		this.attributeName = attributeName;
		this.parameterName = parameterName;
		this.value = value;
	}

	/**
	 * Get attribute parameter value.
	 * @return Attribute parameter value String data type.
	 */
	public native String getValue();

	/**
	 * Get attribute associated with attribute parameter value.
	 * @return Attribute name as a string type.
	 */
	public native String getAttributeName();

	/**
	 * Get attribute parameter name.
	 * @return Parameter value name using string type.
	 */
	public native String getParameterName();

	/**
	 * Set attribute parameter name.
	 * @param paramName Parameter name using string type.
	 */
	public native void setParamterName(String paramName);

	/**
	 * Set attribute associated with an attribute parameter value.
	 * @param attributeName Attribute name using string type.
	 */
	public native void setAttributeName(String attributeName);

	/**
	 * Set attribute parameter value.
	 * @param value Parameter value using string type.
	 */
	public native void setValue(String value);

	
	/**
	 * hashCode and equals are overridden together. Equal instances must give equal hash codes.
	 */
	public native int hashCode();

	
	public native boolean equals(Object obj);

	/**
	 * Returns null when c.c rejects the parser position, unlike IdentifyResult.fromJson, which
	 * throws. Callers must check for null. All three values are read as text. A field missing from
	 * the JSON stays null. Unknown fields are skipped together with their children.
	 */
	public static AttributeParameterValue fromJson(JsonParser parser)
			throws Exception {
		AttributeParameterValue attParamValue = null;
		if (!c.c(parser)) {
			return attParamValue;
		}
		attParamValue = new AttributeParameterValue();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = parser.getCurrentName();

			// Advances from the field name to its value token.
			parser.nextToken();
			if ("attributeName".equals(fieldname)) {
				attParamValue.attributeName = parser.getText();
			} else if ("parameterName".equals(fieldname)) {
				attParamValue.parameterName = parser.getText();
			} else if ("value".equals(fieldname)) {
				attParamValue.value = parser.getText();
			} else {
				parser.skipChildren();
			}
		}
		return attParamValue;
	}
}
