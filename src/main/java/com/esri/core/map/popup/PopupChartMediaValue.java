/*
 * Chart media value for a popup: it carries the names of the fields to chart and a normalizeField,
 * and adds both to the inherited equality, text form and hashing.
 */
package com.esri.core.map.popup;

import com.ali.fixHelper;

import java.util.Arrays;

public class PopupChartMediaValue extends PopupMediaValue {
	String[] fields;
	String normalizeField;

	static {
		fixHelper.fixfunc(new int[]{8394, 8395, 8396, 8397, 8398, 8399, 8400, 8401, 8402});
	}

	@Override
	public boolean equals(Object c) {
		if (!super.equals(c)) {
			return false;
		}
		// The cast is reached only after super.equals has accepted c. normalizeField is compared
		// with String.equals, and the fields arrays are compared element by element.
		PopupChartMediaValue _chart = (PopupChartMediaValue) c;
		return (this.normalizeField == null ? _chart.normalizeField == null
				: this.normalizeField.equals(_chart.normalizeField))
				&& Arrays.deepEquals(this.fields, _chart.fields);
	}

	@Override
	public VALUE_TYPE getType() {
		return VALUE_TYPE.CHART;
	}

	@Override
	public int hashCode() {
		int prime = 31;
		// Example: normalizeField "a" (hash 97) and fields null (Arrays.hashCode gives 0) give 97
		// * 31 + 0 = 3007.
		return (this.normalizeField == null ? 0 : this.normalizeField.hashCode()) * prime
				+ Arrays.hashCode(fields) * prime * prime;
	}

	public String[] getFields() {
		return fields;
	}

	public String getNormalizeField() {
		return normalizeField;
	}

	public void setFields(String[] fields) {
		this.fields = fields;
	}

	public void setNormalizeField(String normalizeField) {
		this.normalizeField = normalizeField;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append(super.toString());
		b.append("chart { normalizeField: ").append(this.normalizeField)
				.append(", fields: ").append(Arrays.toString(this.fields))
				.append("}");
		return b.toString();
	}
}
