/*
 * Holds parsed attribute rows plus a field lookup keyed by name. featureCount is the row count,
 * and each iterator call starts a fresh FeatureResultIterator over the same list, so a remove
 * through it also lowers the count.
 */
package com.esri.core.internal.tasks.feature;

import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonFeatureResult extends FeatureResult {

	private ArrayList<Map<String, Object>> attributes;

	public JsonFeatureResult(ArrayList<Map<String, Object>> attributes,
			ArrayList<Field> fields, boolean exceededTransferLimit) {
		this.attributes = attributes;
		initFields(fields);
		this.exceededTransferLimit = exceededTransferLimit;
	}

	@Override
	public long featureCount() {
		return attributes.size();
	}

	void initFields(List<Field> fields) {
		for (Field field : fields) {
			// A later field with the same name replaces the earlier one.
			fieldMap.put(field.getName(), field);
		}
	}

	@Override
	public Iterator<Object> iterator() {
		return new FeatureResultIterator(attributes);
	}
}
