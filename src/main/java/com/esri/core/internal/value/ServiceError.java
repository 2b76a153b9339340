package com.esri.core.internal.value;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The ServiceError represents an error response from a service, which will
 * include an error code, an error message, and a list of details that are
 * available.
 */
public class ServiceError {

	private int code;
	private String message;
	private ArrayList<String> details;

	static {
		fixHelper.fixfunc(new int[] { 18246, 18247, 18248, 18249 });
	}

	/**
	 * Deserializes a service error from JSON into the Java model object.
	 */
	public static ServiceError fromJson(JsonParser jsonParser) throws Exception {
		// Returns null unless the parser is at the start of an object. Unknown keys are skipped
		// together with their children.
		if (!JsonHelper.isObjectStart(jsonParser))
			return null;

		ServiceError sEx = new ServiceError();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String attributeName = jsonParser.getCurrentName();
			jsonParser.nextToken();

			if (attributeName.equals("code")) {
				sEx.code = jsonParser.getIntValue();
			} else if (attributeName.equals("message")) {
				sEx.message = jsonParser.getText();
			} else if (attributeName.equals("details")) {
				// details stays null unless the value is an array. An empty array gives an empty
				// list, and each element is kept as its text.
				if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
					sEx.details = new ArrayList<String>();
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						sEx.details.add(jsonParser.getText());
					}
				}
			} else {
				jsonParser.skipChildren();
			}
		}

		return sEx;
	}

	private ServiceError() {
	}

	public native int getCode();

	public native String getMessage();

	public native String getDetails();
}
