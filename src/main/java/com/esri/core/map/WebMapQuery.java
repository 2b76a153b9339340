/*
 * Reads a query definition from a JSON object into a WebMapQuery. fromJson walks the object's
 * fields, copying text fields directly, turning the "parameters" array into a list of string-keyed
 * maps and "visibleFields" into a list of strings, and skipping any other field along with its
 * children; the getters then expose what was filled.
 */
package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class WebMapQuery {
	public static final String PARAM_FIELD = "field";
	public static final String PARAM_DEFAULTVALUE  = "defaultValue";
	public static final String PARAM_OPERATOR = "operator";
	public static final String PARAM_HELPTIP = "helpTip";
	public static final String PARAM_PROMPT = "prompt";

	String displayField;
	String name;
	List<Hashtable<String, Object>> parameters;
	String url;
	List<String> visibleFields;
	String whereClause;

	static {
		fixHelper.fixfunc(new int[]{22036, 22037, 22038, 22039, 22040, 22041, 22042, 22043});
	}

	/**
	 * Returns null unless the parser already sits on START_OBJECT; on a normal return the parser
	 * rests on that object's END_OBJECT.
	 */
	public static WebMapQuery fromJson(JsonParser json) throws Exception {
		if (json.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		WebMapQuery query = new WebMapQuery();

		while (json.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = json.getCurrentName();
			json.nextToken(); // move to value, or START_OBJECT/START_ARRAY

			if ("displayField".equals(fieldName)) {
				query.displayField = json.getText();
			} else if ("name".equals(fieldName)) {
				query.name = json.getText();
			} else if ("parameters".equals(fieldName)) {
				// A repeated "parameters" key replaces the earlier list; an empty array gives an
				// empty list, while an absent key leaves the field null.
				query.parameters = new ArrayList<Hashtable<String, Object>>();
				// nextToken steps from START_ARRAY onto each element in turn, and
				// JsonHelper.parseMap fills one map per element.
				while (json.nextToken() != JsonToken.END_ARRAY) {
					Hashtable<String, Object> parameter = new Hashtable<String, Object>();
					JsonHelper.parseMap(json, parameter);
					query.parameters.add(parameter);
				}
			} else if ("url".equals(fieldName)) {
				query.url = json.getText();
			} else if ("visibleFields".equals(fieldName)) {
				query.visibleFields = new ArrayList<String>();
				// Each element's text is added in order, so ["a","b"] yields a two-item list.
				while (json.nextToken() != JsonToken.END_ARRAY) {
					query.visibleFields.add(json.getText());
				}
			} else if ("whereClause".equals(fieldName)) {
				query.whereClause = json.getText();
			} else {
				// skipChildren passes over any nested object or array of an unknown field, so the
				// loop resumes at the next field name.
				json.skipChildren();
			}
		}
		return query;
	}

	public WebMapQuery() {
	}

	public native String getDisplayField();

	public native String getName();

	public native List<Hashtable<String, Object>> getParameters();

	public native String getUrl();

	public native List<String> getVisibleFields();

	public native String getWhereClause();
	
	@Override
	public native String toString();

}
