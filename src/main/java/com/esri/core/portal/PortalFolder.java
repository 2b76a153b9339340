/*
 * A folder of portal content: an id, a title, the owner's user name and a creation time. fromJson
 * fills one from a streaming JSON object. Equality and hashing rest on the id alone, so two
 * folders with the same id are equal whatever their other fields.
 */
package com.esri.core.portal;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class PortalFolder {

	private String id;

	private String title;

	private long created;

	private String username;

	static {
		fixHelper.fixfunc(new int[]{5712, 5713, 5714, 5715, 5716, 5717, 5718, 5719, 5720});
	}

	/**
	 * Constructs an instance of this class from a JSON parser positioned at an
	 * object.
	 * 
	 * @param jp
	 *            The JSON parser.
	 * @return A PortalFolder object, or null if the parser is not at an object.
	 * @throws Exception
	 */
	public static PortalFolder fromJson(final JsonParser jp) throws Exception
			 {

		PortalFolder ret = null;

		// Returns null instead of throwing when the parser is not at an object.
		if (!JsonHelper.isObjectStart(jp))
			return null;
		
		ret = new PortalFolder();

		// Lets the parser accept raw control characters, such as line breaks, inside string
		// values; the setting stays on the parser after this call.
		jp.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String field = jp.getCurrentName();
			jp.nextToken();

			// The whole value of an unknown key is skipped, nested objects included, so each pass
			// starts on a key.
			if (field.equals("id"))
				ret.id = jp.getText();
			else if (field.equals("title"))
				ret.title = jp.getText();
			else if (field.equals("username"))
				ret.username = jp.getText();
			else if (field.equals("created"))
				ret.created = jp.getLongValue();
			else
				jp.skipChildren();
		}

		return ret;
	}

	PortalFolder() {
	}

	public PortalFolder(final String id, final String title,
			final String userName, final long creationDate) {
		this.id = id;
		this.title = title;
		this.username = userName;
		this.created = creationDate;
	}

	@Override
	public boolean equals(Object arg0) {
		// Folders compare by id only, matching hashCode, so they work as keys in hash-based
		// collections. Anything that is not a PortalFolder, null included, is unequal.
		if (arg0 instanceof PortalFolder
				&& ((PortalFolder) arg0).getFolderId().equals(this.getFolderId())) {
			return true;
		}
		return false;
	}

	public long getCreated() {
		return created;
	}

	public String getFolderId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUsername() {
		return username;
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("{").append("id: ").append(this.id).append(", ")
				.append("title: ").append(this.title).append(", ")
				.append("userName: ").append(this.username).append(", ")
				.append("creationDate: ").append(this.created).append("}");
		return b.toString();
	}
}
