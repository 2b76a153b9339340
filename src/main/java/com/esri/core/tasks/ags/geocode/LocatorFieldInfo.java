/*
 * Describes one locator field: its name, alias, type and whether it is required. The
 * package-private fromJson reads these from service JSON, and the getters are native.
 */
package com.esri.core.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.EsriServiceException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Describes a field of a locator: name, alias, type and whether it is
 * required.
 */
@Deprecated
public class LocatorFieldInfo {

	private String name;
	private String alias;
	private boolean required;
	private String type;

	static {
		fixHelper.fixfunc(new int[]{4616, 4617, 4618, 4619, 4620, 4621});
	}

	public LocatorFieldInfo() {

	}

	public native String getName();

	public native String getAlias();

	public native boolean isRequired();

	public native String getType();

	/**
	 * Throws EsriServiceException if the parser is not at an object start. Keys other than name,
	 * alias, required and type are skipped with their children. A missing required key leaves the
	 * flag false. Jackson's getBooleanValue accepts only a JSON true or false token, so a quoted
	 * "true" makes the parse fail.
	 */
	static LocatorFieldInfo fromJson(JsonParser jp) throws Exception {
		LocatorFieldInfo result = null;

		if (!JsonHelper.isStartObject(jp)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		result = new LocatorFieldInfo();
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String id = jp.getCurrentName();

			jp.nextToken(); // move to value
			if ("name".equals(id)) {
				result.name = jp.getText();
			} else if ("alias".equals(id)) {
				result.alias = jp.getText();
			} else if ("required".equals(id)) {
				result.required = jp.getBooleanValue();
			} else if ("type".equals(id)) {
				result.type = jp.getText();
			} else {
				jp.skipChildren();
			}
		}
		return result;
	}

	@Override
	public native String toString();
}
