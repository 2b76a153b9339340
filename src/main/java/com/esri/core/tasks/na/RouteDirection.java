package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.internal.util.JsonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Describes a single directional route.
 */
public class RouteDirection {
	/**
	 * Marked transient, so Java serialization leaves it out. fromJson never sets it and keeps only
	 * the compressed string.
	 */
	private transient Geometry              geometry; // polyline geometry
	private String                          compressedGeometry;
	private List<DirectionsEvent>           directionsEvents;
	private List<DirectionsString>          directionsStrings;
	private double                          time;
	private RouteManeuverType               maneuver;
	private double                          length;
	private long                            eta;
	private String                          text;

	static {
		fixHelper.fixfunc(new int[]{7260, 7261, 7262, 7263, 7264, 7265, 7266, 7267, 7268, 7269, 7270, 7271, 7272, 7273,
				7274, 7275, 7276, 7277, 7278, 7279});
	}

	/**
	 * Returns null unless the parser is at an object start. Only "attributes",
	 * "compressedGeometry" and "strings" are read; other fields are skipped along with their
	 * children.
	 */
	public static RouteDirection fromJson(JsonParser parser) throws Exception {
		RouteDirection dir = null;
		if (JsonHelper.isObjectStart(parser)) {
			dir = new RouteDirection();
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String n = parser.getCurrentName();
				parser.nextToken();
				if ("attributes".equals(n)) {
					if (parser.getCurrentToken() == JsonToken.START_OBJECT)
						while (parser.nextToken() != JsonToken.END_OBJECT) {
							String attrName = parser.getCurrentName();
							parser.nextToken();
							// Numeric fields use getDoubleValue and getLongValue, which throw if
							// the current value is not a number token.
							if ("length".equals(attrName))
								dir.length = parser.getDoubleValue();
							else if ("time".equals(attrName))
								dir.time = parser.getDoubleValue();
							else if ("text".equals(attrName))
								dir.text = parser.getText();
							else if ("ETA".equals(attrName))
								dir.eta = parser.getLongValue();
							else if ("maneuverType".equals(attrName))
								dir.maneuver = RouteManeuverType
										.fromString(parser.getText());
						}
				} else if ("compressedGeometry".equals(n)) {
					dir.compressedGeometry = parser.getText();
				} else if ("strings".equals(n)) {
					// The list is replaced each time "strings" appears. A non-array value leaves
					// an empty list, and a missing field leaves it null.
					dir.directionsStrings = new ArrayList<DirectionsString>();
					if (parser.getCurrentToken() == JsonToken.START_ARRAY)
						while (parser.nextToken() != JsonToken.END_ARRAY) {
							// Only object items become directions strings.
							if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
								String stringType = null;
								String string = null;
								while (parser.nextToken() != JsonToken.END_OBJECT) {
									String fieldName = parser.getCurrentName();
									parser.nextToken();
									if("string".equals(fieldName))
										string = parser.getText();
									else if("stringType".equals(fieldName))
										stringType = parser.getText();
								}
								// Items whose type or text is null, empty or whitespace-only are
								// dropped.
								if (stringType != null
										&& stringType.trim().length() != 0
										&& string != null
										&& string.trim().length() != 0)
									dir.directionsStrings
											.add(new DirectionsString(
													DirectionsStringType
															.fromString(stringType),
													string));
							}
						}
				} else {
					parser.skipChildren();
				}
			}
		}

		return dir;
	}

	/**
	 * Package-private. Instances come from fromJson or from other code in this package.
	 */
	RouteDirection() {
	}

	native void addDirectionsString(String stringType, String string);
	
	native void addDirectionsEvent(DirectionsEvent directionsEvent);
	
	native void setEta(long timestamp);
	
	native void setTime(double rtTimeSeconds);
	
	native void setLength(double rtLengthKm);

	native void setGeometry(byte[] directionPolylineCollection);
	
	native void setRoutingManeuver(String directionManeuverType);
	
	native void setText(String string);
	
	/**
	 * Returns the polyline geometry describing the directional path.
	 *  
	 * @return The polyline geometry describing the directional path.
	 */
	public native Geometry getGeometry();

	/**
	 * Returns the list of directions events.
	 *  
	 * @return The list of directions events.
	 */
	public native List<DirectionsEvent> getDirectionsEvents();
	
	/**
	 * Returns the list of directions strings.
	 *  
	 * @return The list of directions strings.
	 */
	public native List<DirectionsString> getDirectionsStrings();
	
	/**
	 * Returns the estimated time of arrival associated with the directional path.
	 * @return The estimated time of arrival associated with the directional path.
	 */
	public native Date getEta();
	
	/**
	 * Returns the travel time in minutes associated with the directional path.
	 * @return The travel time in minutes associated with the directional path.
	 */
	public native double getMinutes();
	
	/**
	 * Returns the length of the directional path.
	 * @return The length of the directional path.
	 */
	public native double getLength();
	
	/**
	 * Returns the maneuver type associated with the directional path.
	 * @return The maneuver type associated with the directional path.
	 */
	public native RouteManeuverType getManeuver();
	
	/**
	 * Returns the text description associated with the directional path.
	 * @return The text description associated with the directional path.
	 */
	public native String getText();

	@Override
	public native boolean equals(Object obj);

	@Override
	public native int hashCode();

	@Override
	public native String toString();

}
