package com.esri.core.ags;

import com.ali.fixHelper;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Portable representation of Table
 */
public class Table implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The id. */
	int tableId;
	
	/** The name. */
	String tableName;

	static {
		fixHelper.fixfunc(new int[]{22374, 22375, 22376, 22377, 22378, 22379});
	}

	/**
	 * Static helper method to parse a table.
	 *
	 * @param jp JSON parser of Table string 
	 * @return Table object
	 * @throws Exception
	 */
	public static Table fromJson(JsonParser jp) throws Exception {
		Table o = null;
		String propName;

		// The parser must already be on START_OBJECT; any other token returns null without
		// consuming input.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT)
			return null;

		o = new Table();
		// Only "id" and "name" are read; other keys are skipped. A missing id stays 0 and a
		// missing name stays null.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			propName = jp.getCurrentName();
			jp.nextToken();

			if ("id".equals(propName)) {
				o.tableId = jp.getIntValue();
				continue;
			}
			if ("name".equals(propName)) {
				o.tableName = jp.getText();
				continue;
			}
			// always end

			jp.skipChildren();
		}

		return o;
	}

	public Table(){
	}
	
	public native int getId();

	public native String getName();

	@Override
	public native String toString();

	@Override
	public native boolean equals(Object obj);

	@Override
	public native int hashCode();

}
