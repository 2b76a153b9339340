/*
 * Holds an attribute name, a parameter name and a value as three strings, set through the
 * constructors, the setters or fromJson. fromJson returns null rather than throwing when c.c
 * rejects the parser, so callers must check for null. equals compares all three fields null-safely
 * and requires the exact same runtime class, and hashCode sums the same three hashes so the two
 * methods stay consistent.
 */
package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.internal.util.c;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

@Deprecated
public class AttributeParameterValue {

	private String attributeName;
	private String parameterName;
	private String value;

	static {
		fixHelper.fixfunc(new int[]{10928, 10929, 10930, 10931, 10932, 10933, 10934, 10935, 10936, 10937});
	}

	public AttributeParameterValue() {

	}

	public AttributeParameterValue(String attributeName, String parameterName,
			String value) {
		this.attributeName = attributeName;
		this.parameterName = parameterName;
		this.value = value;
	}

	/**
	 * Gets the attribute name.
	 */
	public String getAttributeName() {
		return this.attributeName;
	}

	/**
	 * Sets the attribute name.
	 */
	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	/**
	 * Gets the parameter name.
	 */
	public String getParameterName() {
		return this.parameterName;
	}

	/**
	 * Sets the parameter name.
	 */
	public void setParamterName(String parameterName) {
		this.parameterName = parameterName;
	}

	/**
	 * Gets the value.
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * Sets the value.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public static AttributeParameterValue fromJson(JsonParser jsonParser)
			throws Exception {

		// Stays null unless c.c accepts the parser, so a rejected parser produces a null return
		// and no exception.
		AttributeParameterValue attributeParameterValue = null;

		if (c.c(jsonParser)) {
			attributeParameterValue = new AttributeParameterValue();
			// Reads key/value pairs until this object's END_OBJECT; skipChildren on unknown keys
			// consumes any nested object or array, so its closing token does not end the loop
			// early.
			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String attributeParametervalueName = jsonParser
						.getCurrentName();
				jsonParser.nextToken();
				// All three values are read with getText, so a numeric JSON value is stored as its
				// text.
				if ("attributeName".equals(attributeParametervalueName))
					attributeParameterValue.attributeName = jsonParser
							.getText();
				else if ("parameterName".equals(attributeParametervalueName))
					attributeParameterValue.parameterName = jsonParser.getText();
				else if ("value".equals(attributeParametervalueName))
					attributeParameterValue.value = jsonParser.getText();
				else
					jsonParser.skipChildren();
			}
		}
		return attributeParameterValue;
	}

	/**
	 * <p>
	 * Returns if two attribute parameter values are equal or not.
	 * </p>
	 * 
	 * @return true if both attribute parameter values are equal and false if
	 *         not
	 */
	@Override
	public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // getClass is used instead of instanceof, so a subclass instance never equals a base
        // instance, which keeps equals symmetric.
        if (getClass() != obj.getClass()) return false;
        
        AttributeParameterValue other = (AttributeParameterValue) obj;
        if(this.attributeName == null ? other.attributeName != null : !this.attributeName.equals(other.attributeName))
        	return false;
        if(this.parameterName == null ? other.parameterName != null : !this.parameterName.equals(other.parameterName))
        	return false;
        if(this.value == null ? other.value != null : !this.value.equals(other.value))
        	return false;
        return true;
    }

	@Override
	public int hashCode() {
		// Null fields count as 0; for example, all three null gives 7 + 31*0 = 7.
		return 7 + 31 * (int) ((this.attributeName == null ? 0 : this.attributeName.hashCode())
				+ (this.parameterName == null ? 0 : this.parameterName.hashCode())
				+ (this.value == null ? 0 : this.value.hashCode()));
	}
	

}
