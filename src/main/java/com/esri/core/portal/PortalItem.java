/*
 * Loads portal items either by running GetPortalItemTask or by reading a JSON object with a
 * streaming parser. Metadata is stored in package-private fields whose getters are declared
 * native. Both paths keep the owning Portal on the item, and getCredentials later reaches the
 * portal's credentials through it. Extent and spatial reference need hand-written token handling:
 * the extent arrives as nested coordinate arrays, and the spatial reference as either a numeric id
 * or text.
 */
package com.esri.core.portal;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.GetPortalItemTask;
import com.esri.core.internal.tasks.ags.PortalRequestInput;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A Portal Item is content published to AGOL. For instance, a portal item can
 * represent a map or a feature service. A PortalItem provides metadata
 * describing the content and allows users to fetch the content represented by
 * the item.
 */
public class PortalItem {

	// Registers the implementations of the native methods of this class.
	static {
		fixHelper.fixfunc(new int[]{6299, 6300, 6301, 6302, 6303, 6304, 6305, 6306, 6307, 6308, 6309, 6310, 6311, 6312,
				6313, 6314, 6315, 6316, 6317, 6318, 6319, 6320, 6321, 6322, 6323, 6324, 6325, 6326, 6327, 6328, 6329,
				6330, 6331});
	}

	/**
	 * Builds the request from the portal, its sharing URL, the item id and the portal's
	 * credentials, then returns whatever the task's execute produces. The portal must be non-null.
	 */
	public static PortalItem fetchItem(Portal portal, String itemId) throws Exception {

		PortalRequestInput input = new PortalRequestInput(portal);
		GetPortalItemTask task = new GetPortalItemTask(input, portal
				.findSharingUrl(), itemId, portal.credentials);
		PortalItem item = task.execute();
		return item;
	}

	public static PortalItem fromJson(JsonParser parser, Portal portal)
			throws Exception {

		PortalItem item = null;
		if (JsonHelper.isObjectStart(parser)) {

			item = new PortalItem(portal);
			parser.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
			parser
					.enable(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS);
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String fname = parser.getCurrentName();
				parser.nextToken();

				if (fname.equals("accessInformation")) {
					item.credits = parser.getText();
				} else if (fname.equals("avgRating")) {
					item.avgRating = parser.getFloatValue();
				} else if (fname.equals("description")) {
					item.description = parser.getText();
				} else if (fname.equals("extent")) {


					// A JSON null has the text "null", as does the string "null"; either leaves
					// extent null with the parser already past the value.
					if (parser.getText().equals("null")) {
						//null extent
						item.extent = null;
					}
					else {
						// Moves from the outer opening bracket to the first corner's opening
						// bracket; an empty array [] instead lands on END_ARRAY, and extent keeps
						// its null default.
						parser.nextToken();						
						try {
							if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
								//"extent":[[xmin,ymin],[xmax,ymax]]
								parser.nextToken();
								double xmin = parser.getDoubleValue();
								parser.nextToken();
								double ymin = parser.getDoubleValue();

								// Passes the first corner's closing bracket and the second
								// corner's opening bracket, landing on xmax. For example,
								// [[-120.5,33.1],[-117.2,35.0]] gives Envelope(-120.5, 33.1,
								// -117.2, 35.0).
								parser.nextToken();
								parser.nextToken();
								parser.nextToken();

								double xmax = parser.getDoubleValue();
								parser.nextToken();
								double ymax = parser.getDoubleValue();
								// Consumes both closing brackets so that the loop's next nextToken
								// reads the following field name.
								parser.nextToken();
								parser.nextToken();
								item.extent = new Envelope(xmin, ymin, xmax, ymax);
							}
						}
						catch(JsonParseException jpe) {
							// On a parse error only a message is printed, extent keeps its
							// previous value, and the loop carries on from the parser's current
							// position.
							System.err.println("Error occurred while parsing the extent field of this Item : " + item.itemId);    
						}
					}

				} else if (fname.equals("id")) {
					item.itemId = parser.getText();
				} else if (fname.equals("modified")) {
					item.modified = parser.getLongValue();
				} else if (fname.equals("name")) {
					item.name = parser.getText();
				} else if (fname.equals("numComments")) {
					item.numComments = parser.getIntValue();
				} else if (fname.equals("numRatings")) {
					item.numRatings = parser.getIntValue();
				} else if (fname.equals("numViews")) {
					item.numViews = parser.getIntValue();
				} else if (fname.equals("owner")) {
					item.owner = parser.getText();
				} else if (fname.equals("snippet")) {
					item.snippet = parser.getText();
				} else if (fname.equals("spatialReference")) {
					
					String text = parser.getText();

					if (text != null && (!"null".equals(text))) {
						try {
							// Integer text is used as a numeric id, so "4326" calls create(4326).
							// Other text goes to the String overload. If that also throws, a
							// message is printed and spatialReference keeps its null default.
							item.spatialReference = SpatialReference.create(Integer
									.parseInt(text));
						} catch (NumberFormatException e) {
							try {
								item.spatialReference = SpatialReference.create(parser.getText());	
							} catch (Exception other) {
								System.err.println("Unable to construct spatial reference from " + parser.getText());							
							}
						}
					}
					else {
						//null spatial reference
						item.spatialReference = null;
					}
				} else if (fname.equals("tags")) {
					item.tags = new ArrayList<String>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						item.tags.add(parser.getText());
					}
				} else if (fname.equals("thumbnail")) {
					item.thumbnailFileName = parser.getText();
				} else if (fname.equals("title")) {
					item.title = parser.getText();
				} else if (fname.equals("type")) {
					item.itemType = PortalItemType.fromString(parser.getText());
				} else if (fname.equals("created")) {
					item.created = parser.getLongValue();
				} else if (fname.equals("uploaded")) {
					// uploaded also writes to created, so when both members appear the one later
					// in the object wins.
					item.created = parser.getLongValue();
				} else if (fname.equals("access")) {
					item.access = PortalAccess.fromString(parser.getText(), portal.isPreVersion162()); 
				} else if (fname.equals("url")) {
					item.url = parser.getText();
				}
				else if (fname.equals("licenseInfo")) {
					item.licenseInfo = parser.getText();
				}
				else if (fname.equals("typeKeywords")) {
					// Like tags, assumes an array value and collects each element's text until
					// END_ARRAY.
					item.typeKeywords = new ArrayList<String>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						item.typeKeywords.add(parser.getText());
					}
				}
				else {

					// Skips an unknown nested object or array in full; for a scalar, the loop's
					// next nextToken moves past it.
					parser.skipChildren();
				}
			}
		}

		return item;
	}

	/**
	 * Counters start at zero and extent and spatialReference at null. These are the values
	 * fromJson leaves when those members are absent or cannot be parsed.
	 */
	PortalItem(Portal portal) {
		numViews = 0;
		numComments = 0;
		numRatings = 0;
		avgRating = 0;
		extent = null;
		spatialReference = null;
		this.portal = portal;
	}

	Portal portal;

	String itemId, owner, name, title;

	PortalItemType itemType;

	String description;

	List<String> tags;

	String snippet;

	String thumbnailFileName;

	Envelope extent;

	SpatialReference spatialReference;

	String credits;

	String licenseInfo;

	long created, modified;

	int numComments, numRatings;

	float avgRating;

	int numViews;

	PortalAccess access;

	String url;

	List<String> typeKeywords;

	native public String getItemId();

	native public String getOwner();

	native public String getName();

	native public String getTitle();

	native public String getDescription();

	native public List<String> getTags();

	native public String getSnippet();

	native public String getThumbnailFileName();

	native public long getCreated();

	native public String getLicenseInfo();
	
	native public long getModified();

	native public SpatialReference getSpatialReference();

	native public Envelope getExtent();

	native public int getNumViews();

	native public int getNumComments();

	native public float getAvgRating();

	native public int getNumRatings();

	native public PortalAccess getAccess();

	native public PortalItemType getType();

	native public String getCredits();

	native public Portal getPortal();

	/** The credentials of the portal the item came from. */
	UserCredentials getCredentials() {
		// Returns null instead of throwing when the item has no portal.
		return portal == null ? null : portal.getCredentials();
	}

	native public List<String> getTypeKeywords();

	native public void clear();

	@Override
	native public boolean equals(Object other);

	@Override
	native public int hashCode();

	native private final String getItemDataUrl();

	/**
	 * Fetch data for this item.
	 * 
	 * @return Data for this item as a stream.
	 * @throws Exception
	 */
	native public InputStream fetchData() throws Exception;

	/**
	 * Fetch thumbnail.
	 * 
	 * @return Raw byte representation of the thumbnail.
	 * @throws Exception
	 */
	native public byte[] fetchThumbnail() throws Exception;

	/**
	 * Fetch comments.
	 * 
	 * @return List of comments. Throws exception on failure.
	 */
	native public List<PortalItemComment> fetchComments() throws Exception;

	/**
	 * Fetch related items.
	 * 
	 * @param relationshipType
	 *            A Portal Item Relationship describes how a portal item relates
	 *            to another.
	 * @param relationshipDirection
	 *            A Portal Item Relationship defines a relationship between two
	 *            portal items.
	 * @return List of related items. Throws exception on failure.
	 */
	native List<PortalItem> fetchRelatedItems(
			PortalRelationshipType relationshipType,
			PortalRelationshipDirection relationshipDirection) throws Exception;

	@Override
	native public String toString();

	native String getItemUrl();

}
