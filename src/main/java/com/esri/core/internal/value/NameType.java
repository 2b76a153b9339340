/*
 * Reads a name and type pair from one JSON object, skipping every other key, and returns null when
 * the parser is not on START_OBJECT.
 */
package com.esri.core.internal.value;

import com.ali.fixHelper;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Holds a name and a type parsed from JSON.
 */
@Deprecated
public class NameType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String type;

	static {
		fixHelper.fixfunc(new int[] { 18402, 18403, 18404 });
	}

	public static NameType fromJson(JsonParser jsonParser) throws Exception {
		// The token is checked directly rather than through JsonHelper.isObjectStart, and on a
		// mismatch the parser is left where it was.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		NameType nameType = new NameType();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();

			if ("name".equals(fieldName)) {
				// A repeated key overwrites the earlier value, so the last occurrence wins.
				nameType.name = jsonParser.getText();
			} else if ("type".equals(fieldName)) {
				nameType.type = jsonParser.getText();
			} else {
				jsonParser.skipChildren();
			}
		}

		return nameType;
	}

	public NameType() {
	}

	public native String getName();

	public native String getType();
}
