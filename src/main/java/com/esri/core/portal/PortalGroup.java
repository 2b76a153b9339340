/*
 * Builds an ArcGIS portal group from a JSON object read through a Jackson JsonParser. Recognized
 * members are copied into package-private fields; the getters for those fields are declared
 * native. The Portal passed to fromJson is stored on the group. It is also queried during parsing,
 * through isPreVersion162, to decide how the access text becomes a PortalAccess. fromJson never
 * touches admins or users, so they stay null after parsing.
 */
package com.esri.core.portal;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Defines the properties of an ArcGIS Online group.
 */
public class PortalGroup {

	// Registers the implementations of the native methods of this class.
	static {
		fixHelper.fixfunc(new int[]{12699, 12700, 12701, 12702, 12703, 12704, 12705, 12706, 12707, 12708, 12709, 12710,
				12711, 12712, 12713, 12714, 12715, 12716, 12717, 12718, 12719, 12720, 12721, 12722});
	}

	/**
	 * Returns null when JsonHelper.isObjectStart rejects the parser's position. Otherwise it reads
	 * name/value pairs until the object's closing brace. Names are matched case-sensitively, and a
	 * repeated name overwrites the earlier value; a repeated tags member replaces the list rather
	 * than extending it.
	 */
	public static PortalGroup fromJson(JsonParser parser, Portal portal)
			throws Exception {

		PortalGroup group = null;
		if (JsonHelper.isObjectStart(parser)) {

			group = new PortalGroup(portal);
			// Accepting unquoted control characters lets raw tabs or line breaks inside text
			// values parse instead of raising a parse error.
			parser.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String fname = parser.getCurrentName();
				// Steps from the field name to its value token, so each branch below reads the
				// value directly.
				parser.nextToken();

				if (fname.equals("id")) {
					group.groupId = parser.getText();
				} else if (fname.equals("title")) {
					group.title = parser.getText();
				} else if (fname.equals("owner")) {
					group.owner = parser.getText();
				} else if (fname.equals("description")) {
					group.description = parser.getText();
				} else if (fname.equals("snippet")) {
					group.snippet = parser.getText();
				} else if (fname.equals("tags")) {
					// Assumes the value is an array and collects each element's text until
					// END_ARRAY; for example, ["roads","traffic"] becomes a two-element list.
					group.tags = new ArrayList<String>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						group.tags.add(parser.getText());
					}
				} else if (fname.equals("thumbnail")) {
					group.thumbnailFileName = parser.getText();
				} else if (fname.equals("created")) {
					group.created = parser.getLongValue();
				} else if (fname.equals("modified")) {
					group.modified = parser.getLongValue();
				} else if (fname.equals("access")) {
					// Dereferences portal, so group JSON that carries an access member must be
					// parsed with a non-null Portal.
					group.access = PortalAccess.fromString(parser.getText(), portal.isPreVersion162());
				} else if (fname.equals("isInvitationOnly")) {
					group.isInvitationOnly = parser.getBooleanValue();
				} else if (fname.equals("sortField")) {
					group.sortField = parser.getText();
				} else if (fname.equals("sortOrder")) {
					group.sortOrder = parser.getText();
				} else if (fname.equals("isViewOnly")) {
					group.isViewOnly =parser.getBooleanValue() ;
				} 
				else {

					// For an object or array value this jumps to its closing token. For a scalar
					// it does nothing, and the loop's next nextToken moves on to the following
					// field.
					parser.skipChildren();
				}
			}
		}
		return group;
	}

	PortalGroup(Portal portal) {
		this.portal = portal;
	}

	Portal portal;

	String groupId, title, owner, description, snippet;

	List<String> tags;

	String thumbnailFileName;

	long created, modified;

	boolean isInvitationOnly;

	PortalAccess access;

	List<String> admins;

	List<String> users;

	/** Sort field */
	String sortField;

	/** Sort order */
	String sortOrder;

	private boolean isViewOnly;


	native public List<String> getTags();

	native public String getThumbnailFileName();

	native public String getGroupId();

	native public String getTitle();

	native public String getOwner();

	native public String getDescription();

	native public String getSnippet();

	native public long getCreated();

	native public long getModified();

	native public boolean isInvitationOnly();

	native public PortalAccess getAccess();

	native public List<String> getAdmins();

	native public List<String> getUsers();

	public native String getSortField();

	public native String getSortOrder();

	public native boolean isViewOnly() ;

	native public byte[] fetchThumbnail() throws Exception;

	native public Portal getPortal();

	native public boolean fetchAndUpdateMembership() throws Exception;

	native private final String getGroupUrl();

	@Override
	native public int hashCode();

	@Override
	native public boolean equals(Object other);

	@Override
	native public String toString();

}
