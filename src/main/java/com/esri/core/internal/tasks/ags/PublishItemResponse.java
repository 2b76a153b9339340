/*
 * Builds a publish result from a JSON response. fromJson reads a top-level "success" flag and the
 * fields of a nested "item" object into private fields that have no setters. Only fromJson and the
 * constructor defaults ever set them. PublishItemTask calls fromJson after one nextToken and
 * throws when isSuccess is false.
 */
package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class PublishItemResponse {

	private boolean success;
	private String itemId;
	private String itemName;
	private String description;
	private long date;
	private boolean committed;
	private String serviceName;

	static {
		fixHelper.fixfunc(new int[]{10676, 10677, 10678, 10679, 10680, 10681, 10682, 10683});
	}
	
	public boolean isSuccess() {
		return success;
	}

	public String getItemId() {
		return itemId;
	}
	
	public String getItemName() {
		return itemName;
	}

	public String getDescription() {
		return description;
	}

	public long getDate() {
		return date;
	}

	public boolean isCommitted() {
		return committed;
	}

	public String getServiceName() {
		return serviceName;
	}

	public PublishItemResponse() {
		success = false;
		itemId = null;
		itemName = null;
		description = null;
		date = 0;
		committed = false;
		serviceName = null;
	}
	
	/**
	 * Parse a JSON response into a result.
	 * @param parser The jason parser
	 * @return The publish response.
	 */
	public static PublishItemResponse fromJson(JsonParser parser)
			throws JsonParseException, IOException {
		PublishItemResponse myResult = null;
		// Returns null unless the parser already sits on START_OBJECT, so callers must advance
		// with nextToken before calling.
		if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
			myResult = new PublishItemResponse();
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String name = parser.getCurrentName();
				// Steps from the field name to its value; for unknown top-level keys, skipChildren
				// then skips a whole nested object or array in one go.
				parser.nextToken();
				if ("success".equals(name)) {
					myResult.success = parser.getBooleanValue();
				} else if ("item".equals(name)) {
					// If "item" is not an object, for example a JSON null, every item field keeps
					// its constructor default.
					if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
						while (parser.nextToken() != JsonToken.END_OBJECT) {
							String pname = parser.getCurrentName();
							parser.nextToken();
							if ("itemID".equals(pname)) {
								myResult.itemId = parser.getText();
							}
							else if ("itemName".equals(pname)) {
	                            // A JSON null leaves itemName as null instead of storing null's
	                            // text.
	                            if (parser.getCurrentToken() != JsonToken.VALUE_NULL)
	                                myResult.itemName = parser.getText();
							}
							else if ("description".equals(pname) && parser.getCurrentToken() != JsonToken.VALUE_NULL) {
	                            if (parser.getCurrentToken() != JsonToken.VALUE_NULL)
	                                myResult.description = parser.getText();
							}
							else if ("date".equals(pname)) {
								// Read as a long; a non-numeric value makes Jackson throw, which
								// aborts the whole parse.
								myResult.date = parser.getLongValue();
							}
							else if ("committed".equals(pname)) {
								myResult.committed = parser.getBooleanValue();
							}
							else if ("serviceName".equals(pname) && parser.getCurrentToken() != JsonToken.VALUE_NULL) {
	                            if (parser.getCurrentToken() != JsonToken.VALUE_NULL)
	                                myResult.serviceName = parser.getText();
							}else {
								// Any other key inside "item" is skipped together with any nested
								// structure it holds.
								parser.skipChildren();
							}
						}
					}
				} else {
					parser.skipChildren();
				}
			}
		}
		// After a full parse the parser rests on the END_OBJECT of the top-level object.
		return myResult;
	}
	
}
