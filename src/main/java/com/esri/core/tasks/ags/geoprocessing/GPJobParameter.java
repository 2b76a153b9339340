/*
 * Turns a JSON object keyed by parameter name into an array of name/URL pairs. Each value is
 * either a plain value whose text becomes the URL, or an object whose first key must be paramUrl.
 * An object starting with any other key produces no entry.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class GPJobParameter {

	private String paramName;
	private String paramURL;

	static {
		fixHelper.fixfunc(new int[]{21170, 21171, 21172, 21173, 21174});
	}

	native public String getParamName();

	native public String getParamURL();

	native public void setParamName(String paramName);

	native public void setParamURL(String paramURL);

	public GPJobParameter() {

	}

	/**
	 * Entries keep the key order of the object, and an empty object gives a zero-length array.
	 * Example: {"out":{"paramUrl":"results/out"},"log":"x"} gives out with URL results/out, then
	 * log with URL x.
	 */
	public static GPJobParameter[] fromJson(JsonParser jsonParser)
			throws Exception {
		if (!JsonHelper.isObjectStart(jsonParser)) {
			throw new EsriServiceException("Unable to parse the Response for this GPJobParameter.");
		}
		ArrayList<GPJobParameter> list = new ArrayList<GPJobParameter>();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			GPJobParameter parameter = new GPJobParameter();
			parameter.paramName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
				// the value is an object that holds the parameter's URL
				jsonParser.nextToken();
				if ("paramUrl".equals(jsonParser.getCurrentName())) {
					jsonParser.nextToken();
					parameter.paramURL = jsonParser.getText();
					list.add(parameter);
					// Steps past the URL onto the inner object's closing token, so the outer
					// loop's nextToken reaches the next parameter name.
					jsonParser.nextToken();
				} else {
					while (jsonParser.getCurrentToken() != JsonToken.END_OBJECT) {
						jsonParser.nextToken();
						jsonParser.skipChildren();
						jsonParser.nextToken();
					}
				}
			} else {
				parameter.paramURL = jsonParser.getText();
				list.add(parameter);
			}
		}
		return list.toArray(new GPJobParameter[0]);
	}

}
