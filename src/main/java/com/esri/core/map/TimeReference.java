package com.esri.core.map;

import com.ali.fixHelper;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class TimeReference {

	private String timeZone;
	// whether or not the time zone shifts for daylight savings
	private boolean respectsDaylightSaving;

	static {
		fixHelper.fixfunc(new int[]{9752, 9753, 9754});
	}

	/**
	 * Returns null unless the parser is on START_OBJECT. On success the parser is left on the
	 * matching END_OBJECT.
	 */
	public static TimeReference fromJson(JsonParser json) throws JsonParseException,
			IOException {
		JsonToken currentToken = json.getCurrentToken();
		if (currentToken != JsonToken.START_OBJECT) {
			return null;
		}

		TimeReference timeReference = new TimeReference();

		while (json.nextToken() != JsonToken.END_OBJECT) {

			json.getCurrentName();
			String fieldName = json.getCurrentName();
			json.nextToken(); // move to value, or START_OBJECT/START_ARRAY

			if ("timeZone".equals(fieldName)) {
				timeReference.timeZone = json.getText();
			} else if ("respectsDaylightSaving".equals(fieldName)) {
				// getBooleanValue throws a JsonParseException when the value is not a JSON
				// boolean, including JSON null.
				timeReference.respectsDaylightSaving = json.getBooleanValue();
			} else {
				json.skipChildren();
			}
		}
		return timeReference;
	}

	public TimeReference() {
	}

	/**
	 * @return the timeZone
	 */
	public native String getTimeZone();

	/**
	 * Whether the time zone respects daylight-saving time
	 * 
	 * @return True if it respects daylight-saving and false if not 
	 */
	public native boolean respectsDaylightSaving();

}
