/*
 * Builds a named map extent from a JSON object through fromJson and prints it with toString.
 * fromJson expects the parser to be on the object's start token. It fills the package-private
 * fields directly and stops on the matching end token.
 */
package com.esri.core.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class Bookmark {
	
	Envelope extent;
	SpatialReference spatialReference;
	String name;

	public Envelope getExtent() {
		return extent;
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns null when JsonHelper.isStartObject rejects the parser's position. Unknown keys are
	 * skipped with skipChildren, so their nested objects or arrays cannot end the loop early.
	 */
	public static Bookmark fromJson(JsonParser jp) throws Exception {
		if (!JsonHelper.isStartObject(jp))
			return null;
		
		Bookmark info = new Bookmark();

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String attr = jp.getCurrentName();

			jp.nextToken();
			if (attr.equals("extent")) {
				info.extent = new Envelope();
				// Reads the extent's keys in place. The spatialReference found inside the extent
				// is stored on the bookmark, not on the envelope. Coordinates absent from the JSON
				// are left unset by this loop.
				while (jp.nextToken() != JsonToken.END_OBJECT) {
					attr = jp.getCurrentName();
					jp.nextToken();
					if (attr.equals("spatialReference")) {
						info.spatialReference = SpatialReference.fromJson(jp);
					} else if (attr.equals("xmax")) {
						info.extent.setXMax(jp.getDoubleValue());
					} else if (attr.equals("xmin")) {
						info.extent.setXMin(jp.getDoubleValue());
					} else if (attr.equals("ymax")) {
						info.extent.setYMax(jp.getDoubleValue());
					} else if (attr.equals("ymin")) {
						info.extent.setYMin(jp.getDoubleValue());
					} else {
						jp.skipChildren();
					}
				}
			} else if (attr.equals("name")) {
				info.name = jp.getText();
			} else {
				// Unhandled.
				 jp.skipChildren();
			}
		}
		return info;
	}
	
	public Bookmark(){
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Name: ");
		builder.append(name);
		builder.append("\n");

		builder.append("Extent: ");
		builder.append(extent);
		builder.append("\n");

		builder.append("SpatialReference: ");
		builder.append(spatialReference != null?spatialReference.toString():"null");
		builder.append("\n");

		return builder.toString();
	}
}
