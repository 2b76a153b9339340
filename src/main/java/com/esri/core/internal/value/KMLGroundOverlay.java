/*
 * Parses a KML ground overlay from one JSON object into private fields that the getter
 * declarations expose. Most keys are flat values, but extent is a nested object whose xmin, xmax,
 * ymin and ymax keys fill an Envelope one side at a time, and whose spatialReference is stored in
 * its own field. Unrecognized keys at either level are skipped with skipChildren.
 */
package com.esri.core.internal.value;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class KMLGroundOverlay {
	private String balloonStyleText;

	private String description;

	private SpatialReference spatialReference;

	private Envelope extent;

	private String href;

	private int id;

	private String name;

	private float rotation;

	private String snippet;

	private boolean visibility;

	static {
		fixHelper.fixfunc(new int[] { 18872, 18873, 18874, 18875, 18876,
				18877, 18878, 18879, 18880, 18881 });
	}

	public static KMLGroundOverlay fromJson(JsonParser jsonParser)
			throws Exception {
		if (!JsonHelper.isObjectStart(jsonParser))
			return null;

		KMLGroundOverlay kmlGroundOverlay = new KMLGroundOverlay();

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String attributeName = jsonParser.getCurrentName();
			jsonParser.nextToken();

			if ("balloonStyleText".equals(attributeName)) {
				kmlGroundOverlay.balloonStyleText = jsonParser.getText();
			} else if ("description".equals(attributeName)) {
				kmlGroundOverlay.description = jsonParser.getText();
			} else if ("extent".equals(attributeName)) {
				// A non-object extent value is skipped, which leaves both extent and
				// spatialReference null.
				if (!JsonHelper.isObjectStart(jsonParser)) {
					jsonParser.skipChildren();
				} else {
					// Each side is set by its own setter as its key appears, so a side missing
					// from the JSON stays as the new Envelope had it.
					Envelope env = new Envelope();
					while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
						String attName = jsonParser.getCurrentName();
						jsonParser.nextToken();
						double d = 0;
						if ("spatialReference".equals(attName)) {
							// The spatial reference is read from inside the extent object but is
							// kept apart from the Envelope.
							kmlGroundOverlay.spatialReference = SpatialReference
									.fromJson(jsonParser);
						} else if ("xmax".equals(attName)) {
							d = jsonParser.getDoubleValue();
							env.setXMax(d);
						} else if ("xmin".equals(attName)) {
							d = jsonParser.getDoubleValue();
							env.setXMin(d);
						} else if ("ymax".equals(attName)) {
							d = jsonParser.getDoubleValue();
							env.setYMax(d);
						} else if ("ymin".equals(attName)) {
							d = jsonParser.getDoubleValue();
							env.setYMin(d);
						} else {
							// The inner loop skips unknown keys too, which keeps it inside the
							// extent object until that object's closing token.
							jsonParser.skipChildren();
						}
					}
					// Assigned only after the inner loop has consumed the extent's closing token,
					// so the outer loop resumes on the next top-level key.
					kmlGroundOverlay.extent = env;
				}
			} else if ("href".equals(attributeName)) {
				kmlGroundOverlay.href = jsonParser.getText();
			} else if ("id".equals(attributeName)) {
				kmlGroundOverlay.id = jsonParser.getIntValue();
			} else if ("name".equals(attributeName)) {
				kmlGroundOverlay.name = jsonParser.getText();
			} else if ("rotation".equals(attributeName)) {
				kmlGroundOverlay.rotation = jsonParser.getFloatValue();
			} else if ("snippet".equals(attributeName)) {
				// For a JSON null token, Jackson's getText returns the text "null", so this check
				// keeps snippet a Java null instead.
				if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
					kmlGroundOverlay.snippet = jsonParser.getText();
				}
			} else if ("visibility".equals(attributeName)) {
				// Only a positive integer counts as visible, so 0 gives false.
				kmlGroundOverlay.visibility = jsonParser.getIntValue() > 0;
			} else {
				jsonParser.skipChildren();
			}
		}
		return kmlGroundOverlay;
	}

	KMLGroundOverlay() {
	}

	public native String getBalloonStyleText();

	public native String getDescription();

	public native SpatialReference getSpatialReference();

	public native Envelope getExtent();

	public native String getHref();

	public native int getId();

	public native String getName();

	public native float getRotation();

	public native boolean isVisible();
}
