/*
 * Stand-in for the mapping SDK's popup date format: how a date field (milliseconds since the
 * epoch) is shown, named as in the web map JSON (shortDate, longMonthDayYear, ...).
 */
package com.esri.core.map.popup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PopupDateFormatValue extends PopupFormatValue {
	public enum DATE_FORMAT {
		shortDate("MM/dd/yyyy"), longMonthDayYear("MMMM d, yyyy"), dayShortMonthYear("d MMM yyyy"),
		longDate("EEEE, MMMM d, yyyy"), shortDateShortTime("MM/dd/yyyy h:mm a"),
		shortDateLE("dd/MM/yyyy"), longMonthYear("MMMM yyyy"), shortMonthYear("MMM yyyy"), year("yyyy");

		final String pattern;

		DATE_FORMAT(String pattern) {
			this.pattern = pattern;
		}

		/** The format of the JSON name, shortDate for an unknown one. */
		public static DATE_FORMAT fromString(String name) {
			for (DATE_FORMAT f : values()) {
				if (f.name().equals(name)) {
					return f;
				}
			}
			return shortDate;
		}
	}

	DATE_FORMAT format;

	public PopupDateFormatValue(DATE_FORMAT format) {
		this.format = format;
	}

	@Override
	public String formattedValue(Object value) {
		if (!(value instanceof Number)) {
			return value == null ? "" : value.toString();
		}
		return new SimpleDateFormat(format.pattern, Locale.getDefault()).format(new Date(((Number) value).longValue()));
	}
}
