/*
 * Builds image service metadata from a Jackson token stream. fromJson walks one JSON object key by
 * key, stores each recognized value into a package-private field, and calls skipChildren for any
 * other key. The two extent setters are called by the parser itself for initialExtent and
 * fullExtent; everything else is written directly to fields. fromJson returns null unless
 * JsonHelper.isObjectStart accepts the parser's current position, and on return the parser sits on
 * that object's closing token.
 */
package com.esri.core.internal.value;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.map.Field;
import com.esri.core.map.ImageServiceParameters;
import com.esri.core.map.TimeInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The ImageServiceInfo object represents metadata associated with an image
 * service, such as its name, description, pixel information and extents.
 */
public class ImageServiceInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Any key absent from the JSON leaves its field at the Java default (0, 0.0 or null), so a
	 * missing numeric value cannot be told apart from an explicit zero.
	 */
	double currentVersion;
	String name;
	String description;
	String serviceDescription;
	MapGeometry extent;
	Envelope initialExtent;
	Envelope fullExtent;
	double pixelSizeX;
	double pixelSizeY;
	int bandCount;
	ImageServiceParameters.PIXEL_TYPE pixelType;
	double minPixelSize;
	double maxPixelSize;
	String copyrightText;
	String serviceDataType;
	double[] minValues;
	double[] maxValues;
	double[] meanValues;
	double[] stdvValues;
	String objectIdField;
	Field[] fields;
	String displayField;
	double minScale;
	double maxScale;
	/**
	 * Stays null unless the JSON carries a timeInfo key.
	 */
	TimeInfo timeInfo;

	static {
		fixHelper.fixfunc(new int[] { 18714, 18715, 18716, 18717, 18718,
				18719, 18720, 18721, 18722, 18723, 18724, 18725, 18726, 18727,
				18728, 18729, 18730, 18731, 18732, 18733, 18734, 18735, 18736,
				18737, 18738, 18739, 18740, 18741 });
	}

	public static long getSerialVersionUid() {
		return serialVersionUID;
	}

	public static ImageServiceInfo fromJson(JsonParser jsonParser,
			String serviceDescription) throws Exception {
		if (!JsonHelper.isObjectStart(jsonParser))
			return null;

		ImageServiceInfo info = new ImageServiceInfo(serviceDescription);

		// Each pass starts on a field-name token, and nextToken moves onto its value so each
		// branch reads the value in place. An unhandled object or array value must go through
		// skipChildren, or the loop would step into that subtree and read its inner names as
		// top-level keys.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String attributeName = jsonParser.getCurrentName();
			jsonParser.nextToken();

			if ("currentVersion".equals(attributeName)) {
				info.currentVersion = jsonParser.getDoubleValue();
			} else if ("serviceDescription".equals(attributeName)) {
				info.serviceDescription = (String) jsonParser.getText();
			} else if ("name".equals(attributeName)) {
				info.name = (String) jsonParser.getText();
			} else if ("description".equals(attributeName)) {
				info.description = (String) jsonParser.getText();
			} else if ("copyrightText".equals(attributeName)) {
				info.copyrightText = (String) jsonParser.getText();
			} else if ("extent".equals(attributeName)) {
				// Keeps the whole MapGeometry, geometry plus spatial reference, while
				// initialExtent and fullExtent below keep only the Envelope taken out of it.
				info.extent = JsonHelper.readMapGeometry(jsonParser);
			} else if ("initialExtent".equals(attributeName)) {
				MapGeometry mg = JsonHelper.readMapGeometry(jsonParser);
				if (mg != null) {
					// The cast requires the geometry read to be an Envelope; any other geometry
					// type throws ClassCastException and aborts the whole parse.
					Envelope env = (Envelope) mg.getGeometry();
					info.setInitialExtent(env);
				}
			} else if ("fullExtent".equals(attributeName)) {
				MapGeometry mg = JsonHelper.readMapGeometry(jsonParser);
				if (mg != null) {
					Envelope env = (Envelope) mg.getGeometry();
					info.setFullExtent(env);
				}
			} else if ("pixelSizeX".equals(attributeName)) {
				info.pixelSizeX = jsonParser.getDoubleValue();
			} else if ("pixelSizeY".equals(attributeName)) {
				info.pixelSizeY = jsonParser.getDoubleValue();
			} else if ("bandCount".equals(attributeName)) {
				info.bandCount = jsonParser.getIntValue();
			} else if ("pixelType".equals(attributeName)) {
				// valueOf needs the text to match an enum constant name exactly, case included; an
				// unmatched name throws IllegalArgumentException out of fromJson.
				info.pixelType = ImageServiceParameters.PIXEL_TYPE
						.valueOf(jsonParser.getText());
			} else if ("minPixelSize".equals(attributeName)) {
				info.minPixelSize = jsonParser.getDoubleValue();
			} else if ("maxPixelSize".equals(attributeName)) {
				info.maxPixelSize = jsonParser.getDoubleValue();
			} else if ("serviceDataType".equals(attributeName)) {
				info.serviceDataType = (String) jsonParser.getText();
			} else if ("objectIdField".equals(attributeName)) {
				info.objectIdField = (String) jsonParser.getText();
			} else if ("fields".equals(attributeName)) {
				// do not replace fields with null
				ArrayList<Field> fieldList = new ArrayList<Field>();
				// A null or scalar value skips this loop, so fields ends up as a zero-length
				// array.
				if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						Field field = Field.fromJson(jsonParser);
						// field type 80 marks the object id field
						if (80 == field.getFieldType()) {
							info.objectIdField = field.getName();
						}
						fieldList.add(field);
					}
				}
				info.fields = fieldList.toArray(new Field[fieldList.size()]);

			} else if ("minValues".equals(attributeName)) {
				// The four statistics arrays are read independently, and nothing compares their
				// lengths with bandCount.
				info.minValues = JsonHelper.readDoubleArray(jsonParser);
			} else if ("maxValues".equals(attributeName)) {
				info.maxValues = JsonHelper.readDoubleArray(jsonParser);
			} else if ("meanValues".equals(attributeName)) {
				info.meanValues = JsonHelper.readDoubleArray(jsonParser);
			} else if ("stdvValues".equals(attributeName)) {
				info.stdvValues = JsonHelper.readDoubleArray(jsonParser);
			} else if ("timeInfo".equals(attributeName)) {
				info.timeInfo = TimeInfo.fromJson(jsonParser);
			} else if ("minScale".equals(attributeName)) {
				info.minScale = jsonParser.getDoubleValue();
			} else if ("maxScale".equals(attributeName)) {
				info.maxScale = jsonParser.getDoubleValue();
			} else {
				jsonParser.skipChildren();
			}
		}

		return info;
	}

	public ImageServiceInfo(String serviceDescription) {
	}

	public native void setInitialExtent(Envelope extent);

	public native void setFullExtent(Envelope extent);

	public native double getCurrentVersion();

	public native String getName();

	public native String getDescription();

	public native String getServiceDescription();

	public native MapGeometry getExtent();

	public native Envelope getInitialExtent();

	public native Envelope getFullExtent();

	public native double getPixelSizeX();

	public native double getPixelSizeY();

	public native int getBandCount();

	public native ImageServiceParameters.PIXEL_TYPE getPixelType();

	public native double getMinPixelSize();

	public native double getMaxPixelSize();

	public native String getCopyrightText();

	public native String getServiceDataType();

	public native double[] getMinValues();

	public native double[] getMaxValues();

	public native double[] getMeanValues();

	public native double[] getStdvValues();

	public native String getObjectIdField();

	public native Field[] getFields();

	public native String getDisplayField();

	public native double getMinScale();

	public native double getMaxScale();

	/**
	 * Gets TimeInfo
	 * 
	 * @return time info set or null if no time related information
	 */
	public native TimeInfo getTimeInfo();

}
