/*
 * Holds the outcome of a geodatabase task read from JSON: fromJson takes a top-level success flag
 * and, from a nested error object, its message, details and code, and skips every other key.
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.util.c;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class GeodatabaseTaskResult {
	static {
		fixHelper.fixfunc(new int[]{8923, 8924, 8925, 8926, 8927});
	}

	public GeodatabaseTaskResult() {
	}

	/**
	 * Gets the code.
	 * 
	 * @return the code
	 */
	public native String getCode();

	/**
	 * Gets the details.
	 * 
	 * @return the details
	 */
	public native String getDetails();

	/**
	 * Gets the message.
	 * 
	 * @return the message
	 */
	public native String getMessage();

	/**
	 * Succeeded.
	 * 
	 * @return true, if successful
	 */
	public native boolean succeeded();

	public static GeodatabaseTaskResult fromJson(JsonParser parser)
			throws Exception {
		GeodatabaseTaskResult ret = null;

		// Returns null when parser is null or c.c(parser) is false; otherwise any field that was
		// never seen keeps its default, false or null.
		if (parser != null && c.c(parser)) {

			ret = new GeodatabaseTaskResult();
			// Each pass reads a field name and then steps onto its value, so the parser must
			// already be inside the object.
			while (parser.nextToken() != JsonToken.END_OBJECT) {

				String key = parser.getCurrentName();
				parser.nextToken();

				if ("error".equals(key)) {
					while (parser.nextToken() != JsonToken.END_OBJECT) {

						String errorKey = parser.getCurrentName();
						parser.nextToken();

						if ("message".equals(errorKey)) {
							ret._message = parser.getText();
						} else if ("details".equals(errorKey)) {
							ret._details = parser.getText();
						} else if ("code".equals(errorKey)) {
							ret._code = parser.getText();
						}
						// skipChildren passes over any nested object or array value, so an inner
						// END_OBJECT cannot end this loop early.
						parser.skipChildren();
					}
				} else if ("success".equals(key)) {
					// For example, {"success":true} gives succeeded() true with code, details and
					// message null.
					ret._succeeded = parser.getValueAsBoolean();
				} else {
					parser.skipChildren();
				}
			}
		}
		return ret;
	}

	private boolean _succeeded;
	private String _code;
	private String _details;
	private String _message;
}
