package com.esri.core.map;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class AttachmentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Unique ID for the attachment.
	 */
	long id;
	/**
	 * Name of the attachment.
	 */
	String name;
	/**
	 * Content type of the attachment.
	 */
	String contentType;
	/**
	 * Size of the attachment.
	 */
	long size;

	/**
	 * Return the unique ID for the attachment.
	 *
	 * @return long - Unique ID for the attachment.
	 */
	public long getId() {
		return id;
	}

	/**
	 * Return the name of the attachment.
	 *
	 * @return String - Name of the attachment.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Return the content type of the attachment.
	 *
	 * @return String - Content type of the attachment.
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * Return the size of the attachment.
	 *
	 * @return long - Size of the attachment.
	 */
	public long getSize() {
		return size;
	}

	@Override
	public String toString() {
		return "Id: " + this.id + "\nName: " + this.name + "\nContentType: "
				+ this.contentType + "\nSize: " + this.size;
	}

	public AttachmentInfo() {
	}

	/**
	 * Returns null unless the parser is on START_OBJECT, and leaves it on that object's
	 * END_OBJECT. Absent keys leave id and size at 0 and the strings null.
	 */
	public static AttachmentInfo fromJson(JsonParser jp) throws Exception {
		JsonToken curToken = jp.getCurrentToken();
		if (curToken != JsonToken.START_OBJECT) {
			return null;
		}
		AttachmentInfo polylineEx = new AttachmentInfo();

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String attr = jp.getCurrentName();
			// Move from the key to its value before reading it.
			curToken = jp.nextToken();
			// Unknown keys are skipped with skipChildren, which passes over a nested object or
			// array whole.
			if ("id".equals(attr))
				polylineEx.id = jp.getLongValue();
			else if ("contentType".equals(attr))
				polylineEx.contentType = jp.getText();
			else if ("size".equals(attr))
				polylineEx.size = jp.getLongValue();
			else if ("name".equals(attr))
				polylineEx.name = jp.getText();
			else
				jp.skipChildren();
		}

		return polylineEx;
	}

}
