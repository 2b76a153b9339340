/*
 * Legend entry built by fromJson from a JSON object: a label, an image URL, a content type, a
 * bitmap decoded from embedded image data and a list of value strings. The getters are native.
 */
package com.esri.core.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Defines a legend entry with an image and a label.
 */
public class Legend {

	Bitmap image;
	String url;
	String label;
	String description;
	String contentType;
	ArrayList<String> values;

	static {
		fixHelper.fixfunc(new int[]{1094, 1095, 1096, 1097, 1098, 1099});
	}

	/**
	 * Returns null unless JsonHelper.isStartObject accepts the current token. Otherwise it reads
	 * key and value pairs until END_OBJECT. Unknown keys have their nested objects or arrays
	 * skipped, so the loop does not stop at an inner END_OBJECT.
	 */
	public static Legend fromJson(JsonParser parser) throws Exception {
	
		if (!JsonHelper.isStartObject(parser))
			return null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// These options are shared by every decode in this call and let Android reclaim the
		// decoded pixels under memory pressure.
		options.inPurgeable = true;
		
		Legend legend = new Legend();
	
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("label".equals(name)) {
				legend.label = parser.getText();
			} else if ("url".equals(name)) {
				legend.url = parser.getText();
			} else if ("imageData".equals(name)) {
				// Jackson decodes the base64 text into bytes. If the bytes are not a readable
				// image, decodeByteArray returns null and image stays null.
				byte[] byteArray = parser.getBinaryValue();
				if (byteArray != null) {
					legend.image = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
				}
			} else if ("contentType".equals(name)) {
				legend.contentType = parser.getText();
			} else if ("values".equals(name)) {
				// Only an array value is read. Its elements' text is appended in order, and other
				// value types add nothing.
				if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						legend.values.add(parser.getText());
					}
				}
			} else {
				parser.skipChildren();
			}
		}
	
		return legend;
	}

	public Legend() {
	}

	public Legend(Bitmap image, String label) {
	}

	/**
	 * @return the image
	 */
	public native Bitmap getImage(); 

	/**
	 * @return the label
	 */
	public native String getLabel();

	/**
	 * @return the contentType
	 */
	public native String getContentType();

	/**
	 * Gets the values of this legend entry.
	 */
	public native List<String> getValues();

}
