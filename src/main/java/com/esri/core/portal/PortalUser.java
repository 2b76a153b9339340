package com.esri.core.portal;

import com.esri.core.internal.tasks.ags.GetPortalUserTask;
import com.esri.core.internal.tasks.ags.PortalRequestInput;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Represents a user in the {@link Portal}.
 * 
 */
public class PortalUser {

	Portal portal;

	 String username;
	String fullName;

	String email;

	String thumbnailFileName;

	long created;

	long modified;

	List<PortalGroup> groups;

	List<String> tags;

	PortalAccess access;

	PortalUserRole role;

	String organizationId;

	/**
	 * Creates a new instance of PortalUser. The PortalUser instance will be
	 * initialized with information from the portal.
	 * 
	 * @param portal
	 *            the portal the user exists in.
	 * @param username
	 *            the user name.
	 * @return the PortalUser instance.
	 * @throws Exception
	 *             if the user could not be fetched.
	 */
	public static PortalUser newInstance(Portal portal, String username)
			throws Exception {
		GetPortalUserTask task = new GetPortalUserTask(new PortalRequestInput(
				portal), portal.findSharingUrl(), username, portal.credentials);
		PortalUser user = task.execute();
		return user;
	}

	/**
	 * Fields keep their defaults until fromJson fills them.
	 */
	PortalUser(Portal portal) {
		this.portal = portal;
	}

	/**
	 * Gets the portal.
	 * 
	 * @return the portal instance.
	 */
	public Portal getPortal() {
		return portal;
	}

	/**
	 * Gets the username.
	 * 
	 * @return the username.
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Gets the full name.
	 * 
	 * @return the full name.
	 */
	public String getFullName() {
		return fullName;
	}

	/**
	 * Gets the email.
	 * 
	 * @return the email address.
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Gets the thumbnail file name.
	 * 
	 * @return the thumbnail file name.
	 */
	public String getThumbnailFileName() {
		return thumbnailFileName;
	}

	/**
	 * Fetches the thumbnail image.
	 * 
	 * @return the image bytes.
	 * @throws Exception
	 *             if failed to fetch the image.
	 */
	public byte[] fetchThumbnail() throws Exception {
		// The user path resolves to the signed-in user when username is null; see buildUserPath.
		IRequestMessage request = new Request();
		String url = portal.getPortalUrl() + buildUserPath() + "/info/"
				+ getThumbnailFileName();
		Response<byte[]> respone = SharingServiceUtil.executeRequest(request,
				url, portal);
		return respone.getResult();
	}

	/**
	 * Gets the created time.
	 * 
	 * @return the created time.
	 */
	public long getCreated() {
		return created;
	}

	/**
	 * Gets the modified time.
	 * 
	 * @return the modified time.
	 */
	public long getModified() {
		return modified;
	}

	/**
	 * Gets the groups the user belongs to.
	 * 
	 * @return the groups.
	 */
	public List<PortalGroup> getGroups() {
		return groups;
	}

	/**
	 * Gets the tags.
	 * 
	 * @return the tags.
	 */
	public List<String> getTags() {
		return tags;
	}

	/**
	 * Gets the access type for the user.
	 * 
	 * @return the access.
	 */
	public PortalAccess getAccess() {
		return access;
	}

	/**
	 * Gets the role of the user.
	 * 
	 * @return the role.
	 */
	public PortalUserRole getRole() {
		return role;
	}

	/**
	 * Gets the organization ID.
	 * 
	 * @return the organization ID.
	 */
	public String getOrganizationId() {
		return organizationId;
	}

	/**
	 * Fetches the user's content.
	 * 
	 * @return if the request was successful, the user's content, which can be
	 *         either a folder or item, otherwise null.
	 * @throws Exception
	 *             if error occurred while fetching user's content.
	 */
	public PortalUserContent fetchContent() throws Exception {
		IRequestMessage request = new Request();
		String url = portal.getPortalUrl() + buildUserPath() + "/content";

		PortalQueryParams params = new PortalQueryParams();
		params.setNumber(Integer.MAX_VALUE);

		Response<String> response = SharingServiceUtil.executeRequest(request,
				url, params, portal, Method.GET);
		String responseStr = response.getResult();

		// How the folders JSON is parsed also depends on portal.isPreVersion162().
		return PortalJson.fromContentFoldersJson(responseStr,
				portal.isPreVersion162(), portal);
	}

	/**
	 * Fetches the user's content under the specified folder.
	 * 
	 * @param folderId
	 *            the folder ID.
	 * @return if the request was successful, the user's content, which can be
	 *         either a folder or item, otherwise null.
	 * @throws Exception
	 *             if error occurred while fetching user's content.
	 */
	public PortalUserContent fetchContentInFolder(String folderId)
			throws Exception {
		AGSClientUtils.throwIfInvalidParameter(folderId, "folderId");

		IRequestMessage request = new Request();
		String url = portal.getPortalUrl() + buildUserPath() + "/content/"
				+ folderId;

		Response<String> response = SharingServiceUtil.executeRequest(request,
				url, portal, Method.GET);
		String responseStr = response.getResult();

		// Folders start empty and items fall back to an empty list below, so the result never
		// holds null lists, even when the response is not a success.
		List<PortalFolder> folders = new ArrayList<PortalFolder>();
		List<PortalItem> items = null;
		if (SharingServiceUtil.isSuccess(responseStr)) {
			JsonFactoryEx jfac = new JsonFactoryEx();
			JsonParser parser = jfac
					.createJsonParser(SharingServiceUtil.isSuccess(responseStr) ? responseStr
							: null);
			parser.setCodec(new ObjectMapper());
			// Allows raw control characters inside JSON strings, which strict parsing would
			// reject.
			parser.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
			// The loop stops at the closing brace of the top-level object or when the input runs
			// out.
			while (parser.nextToken() != JsonToken.END_OBJECT && parser.hasCurrentToken()) {
				String fieldname = parser.getCurrentName();
				parser.nextToken();
				if ("folders".equals(fieldname)) {
					// Each pass starts on one folder object; the loop ends at the closing bracket
					// of the folders array.
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						PortalFolder folder = PortalFolder.fromJson(parser);
						folders.add(folder);
					}
				} else if ("items".equals(fieldname)) {
					items = PortalJson.fromQueryItemsJson(parser, portal);

				} else {
					// Unknown fields are skipped whole, including any nested object or array.
					parser.skipChildren();
				}
			}
			parser.close();
		}

		if (items == null) {
			items = new ArrayList<PortalItem>();
		}
		return new PortalUserContent(items, folders);
	}

	/**
	 * Without a username the path addresses the signed-in user, e.g. username "abc" gives
	 * /community/users/abc and null gives /community/self.
	 */
	private String buildUserPath() {
		if (username == null) {
			return "/community/self";
		}
		return "/community/users/" + username;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PortalUser [username= ");
		builder.append(username);
		builder.append(": fullName=");
		builder.append(fullName);
		builder.append(": email=");
		builder.append(email);
		builder.append(": thumbnailFileName=");
		builder.append(thumbnailFileName);
		builder.append(": created=");
		builder.append(created);
		builder.append(": modified=");
		builder.append(modified);
		builder.append(": groups=");
		builder.append(groups);
		builder.append(": tags=");
		builder.append(tags);
		builder.append(": role=");
		builder.append(role);
		builder.append(" ]");
		return builder.toString();
	}

	/**
	 * Computes a hash code from the created or modified time, the email, the
	 * full name and the username.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		
		result = prime * result
				+ created >=0 ? (int)created : (int)modified >=0 ? (int)modified: (int)modified;
		result = prime * result + ((email == null) ? 0 : email.hashCode());
		result = prime * result
				+ ((fullName == null) ? 0 : fullName.hashCode());

		result = prime * result
				+ ((username == null) ? 0 : username.hashCode());
		return result;
	}

	/**
	 * Comparator method used to determine whether PortalUser objects are the
	 * same.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		PortalUser other = (PortalUser) obj;		
		// Equality rests on created, modified, email, fullName and username. Portal, groups, tags,
		// access, role and organization ID are ignored.
		if (created != other.created) {
			return false;
		}
		if (email == null) {
			if (other.email != null) {
				return false;
			}
		} else if (!email.equals(other.email)) {
			return false;
		}
		if (fullName == null) {
			if (other.fullName != null) {
				return false;
			}
		} else if (!fullName.equals(other.fullName)) {
			return false;
		}
		if (modified != other.modified) {
			return false;
		}
		if (username == null) {
			if (other.username != null) {
				return false;
			}
		} else if (!username.equals(other.username)) {
			return false;
		}
		
		return true;
	}

	public static PortalUser fromJson(JsonParser jParser, Portal portal)
			throws Exception {
		PortalUser user = null;
		// Returns null unless the parser is on the start of an object, so the caller must advance
		// it first.
		if (JsonHelper.isStartObject(jParser)) {
			user = new PortalUser(portal);
			jParser.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
			while (jParser.nextToken() != JsonToken.END_OBJECT) {
				String name = jParser.getCurrentName();
				// Step from the field name onto its value.
				jParser.nextToken();

				if (name.equals("created")) {
					user.created = jParser.getLongValue();
				} else if (name.equals("email")) {
					user.email = jParser.getText();
				} else if (name.equals("fullName")) {
					user.fullName = jParser.getText();
				} else if (name.equals("groups")) {
					// Each "groups" field replaces any list set by an earlier field of the same
					// name.
					user.groups = new ArrayList<>();
					while (jParser.nextToken() != JsonToken.END_ARRAY) {
						PortalGroup g = PortalGroup.fromJson(jParser, portal);
						user.groups.add(g);
					}
				} else if (name.equals("modified")) {
					user.modified = jParser.getLongValue();
				} else if (name.equals("tags")) {
					user.tags = new ArrayList<>();
					while (jParser.nextToken() != JsonToken.END_ARRAY) {
						user.tags.add(jParser.getText());
					}
				} else if (name.equals("thumbnail")) {
					user.thumbnailFileName = jParser.getText();
				} else if (name.equals("username")) {
					user.username = jParser.getText();
				} else if (name.equals("access")) {
					String accessStr = jParser.getText();
					// How the access string is mapped depends on portal.isPreVersion162().
					user.access = PortalAccess
							.fromString(accessStr, portal.isPreVersion162());

				} else if (name.equals("role")) {
					// An empty or missing role leaves role null. Otherwise the role is lower-cased
					// before lookup, so "Admin" and "admin" give the same result.
					String role = jParser.getText();
					if (StringUtils.isNotEmpty(role)) {
						user.role = PortalUserRole.fromString(role
								.toLowerCase());
					}
				} else if (name.equals("orgId")) {
					// Both "orgId" and "accountid" set organizationId, and whichever comes later
					// in the object wins.
					user.organizationId = jParser.getText();
				} else if (name.equals("accountid")) {
					user.organizationId = jParser.getText();
				} else {
					jParser.skipChildren();
				}
			}
		} else {
			user = null;
		}
		return user;
	}
}
