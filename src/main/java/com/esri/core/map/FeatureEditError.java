package com.esri.core.map;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class FeatureEditError implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Error code for the error.
	 */
	int code;
	/**
	 * Description for the error.
	 */
	String description;

	/**
	 * Returns the error code for the error.
	 *
	 * @return The error code of the error.
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Returns the description for the error.
	 *
	 * @return The description for the error.
	 */
	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Code: ");
		builder.append(code);
		builder.append("\n");
		builder.append("Description: ");
		builder.append(description);
		return builder.toString();
	}

	/**
	 * Constructs a FeatureEditError object.
	 *
	 * @param code Error code for the error.
	 * @param description Description for the error.
	 */
	public FeatureEditError(int code, String description) {
		this.code = code;
		this.description = description;
	}

	/**
	 * Package-private and used by fromJson, which fills the fields one by one. The code stays 0
	 * and the description null when absent.
	 */
	FeatureEditError() {

	}

	/**
	 * Returns null unless the parser is on START_OBJECT. It leaves the parser on that object's
	 * END_OBJECT, so a caller's own loop can continue.
	 */
	public static FeatureEditError fromJson(JsonParser jp) throws Exception {
		JsonToken curToken = jp.getCurrentToken();
		if (curToken != JsonToken.START_OBJECT) {
			return null;
		}
		FeatureEditError fEditError = new FeatureEditError();

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String attr = jp.getCurrentName();
			curToken = jp.nextToken();
			if ("code".equals(attr))
				fEditError.code = jp.getIntValue();
			else if ("description".equals(attr))
				fEditError.description = jp.getText();
			else
				jp.skipChildren();
		}

		return fEditError;
	}

}
