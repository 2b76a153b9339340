/*
 * Turns a JSON query answer into a FeatureResult. fromJson reads the top-level object key by key
 * and collects field definitions, each feature's attributes object in order, and the
 * exceededTransferLimit flag, then hands all three to JsonFeatureResult. convertFieldTypes is a
 * separate pass that rewrites attribute values of JsonFeature objects that already exist, to match
 * their field types.
 */
package com.esri.core.internal.tasks.feature;

import com.esri.core.internal.tasks.ags.query.JsonFeature;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class FeatureResultParser {

	public FeatureResultParser() {
	}

	public static FeatureResult fromJsonString(String json) throws Exception {
		return fromJson(JsonHelper.createParser(json));
	}

	public static FeatureResult fromJson(JsonParser parser) throws Exception {
		FeatureResult result = null;
		// When no object is found the method returns null rather than an empty result.
		if (JsonHelper.advanceToObject(parser)) {
			ArrayList<Field> fields = new ArrayList<Field>();
			ArrayList<Map<String, Object>> attrs = new ArrayList<Map<String, Object>>();
			boolean exceededTransferLimit = false;
			try {
				while (parser.nextToken() != JsonToken.END_OBJECT) {
					String key = parser.getCurrentName();
					// Moves from the key onto its value so each branch below starts on the value
					// token.
					parser.nextToken();
					if ("fields".equals(key)) {
						if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
							while (parser.nextToken() != JsonToken.END_ARRAY) {
								Field field = Field.fromJson(parser);
								fields.add(field);
							}
						}
					}
					else if ("features".equals(key)) {
						if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
							while (parser.nextToken() != JsonToken.END_ARRAY) {
								while (parser.nextToken() != JsonToken.END_OBJECT) {
									String name = parser.getCurrentName();
									parser.nextToken();
									if ("attributes".equals(name)) {
										Map<String, Object> attributes = new LinkedHashMap<String, Object>();
										JsonHelper.parseAttributes(parser, attributes);
										attrs.add(attributes);
									} else {
										// Anything else in a feature, such as geometry, is skipped
										// whole, so the loop next sees this feature's END_OBJECT.
										parser.skipChildren();
									}
								}
							}
						}
					}
					else if ("exceededTransferLimit".equals(key)) {
						exceededTransferLimit = parser.getBooleanValue();
					}
					else
						parser.skipChildren();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return new JsonFeatureResult(attrs, fields, exceededTransferLimit);
		} else
			return result;
	}

	public static void convertFieldTypes(ArrayList<JsonFeature> arr, List<Field> fields){
		if (arr == null || arr.size() < 1 || fields == null)
			return;
		for (Field f : fields) {
			// Values under type-30 fields that are not already Double are parsed from their string
			// form, so Integer 7 becomes 7.0.
			if ( f.getFieldType() == 30) {
				String fname = f.getName();
				for (JsonFeature feat : arr) {
					Object val = feat.getAttributeValue(fname);
					if (val != null && !(val instanceof Double)){
						feat.getAttributes().put(fname, new Double(val.toString()));
					}
				}
			}
			else if (f.getFieldType() == 50) {
				String fname = f.getName();
				for (JsonFeature feat : arr) {
					Object val = feat.getAttributeValue(fname);
					// Under type-50 fields only Integer values are widened to Long; other types
					// are left unchanged.
					if ( val != null && val instanceof Integer )
						feat.getAttributes().put(fname, new Long(val.toString()));
				}
			}
		}
	}
}
