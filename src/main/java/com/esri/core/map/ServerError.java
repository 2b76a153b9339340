package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Provides information about a server error.
 */
public class ServerError  {

	private long code;
	private String description;
	private Throwable throwable;

	static {
		fixHelper.fixfunc(new int[]{21483, 21484, 21485, 21486, 21487, 21488});
	}

	/**
	 * Reads a server error object and returns null unless at an object start. "description",
	 * "message" and every entry of a "details" array are joined in document order with ", "
	 * between them. For example {"message":"Bad","details":["x","y"]} gives "Bad, x, y".
	 */
	public static ServerError fromJson(JsonParser jsonParser) throws Exception {
		if (!JsonHelper.isStartObject(jsonParser))
			return null;

		ServerError error = new ServerError();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if (name.equals("code")) {
				error.code = jsonParser.getLongValue();
			} else if (name.equals("description") || name.equals("message")) {
				// The separator is added only after existing text, so the first part has no
				// leading comma.
				if (!error.description.isEmpty()) {
					error.description += ", ";
				}
				error.description += jsonParser.getText();
			} else if (name.equals("details")) {
				if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						if (!error.description.isEmpty()) {
							error.description += ", ";
						}
						error.description += jsonParser.getText();	
					}
				}
			} else {
				jsonParser.skipChildren();
			}
		}
	
		return error;
	}

	private ServerError() {
		// Starts empty rather than null, so fromJson can test isEmpty and append to it.
		description = "";
	}

	public ServerError(String description) {
	}

	public ServerError(Exception e) {
	}

	/**
	 * Gets the error code.
	 * @return The error code.
	 */
	public native long getCode();

	/**
	 * Gets the error description.
	 * @return The error description.
	 */
	public native String getDescription();

	/**
	 * Gets the original exception associated with the error, if one occurred,
	 * otherwise null.
	 * @return The original exception associated with the error.
	 */
	public native Throwable getThrowable();

}
