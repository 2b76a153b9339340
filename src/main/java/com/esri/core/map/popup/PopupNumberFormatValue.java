/*
 * Number formatter for popup values, backed by a NumberFormat for the default locale. Its only
 * settings are the maximum fraction digits and grouping. getPlaces and getDigitSeparator read
 * these back from the NumberFormat itself, so there is no separate state to keep in step.
 */
package com.esri.core.map.popup;

import com.ali.fixHelper;

import java.text.NumberFormat;
import java.util.Locale;

public class PopupNumberFormatValue extends PopupFormatValue {
	NumberFormat numberFormat;

	static {
		fixHelper.fixfunc(new int[]{1202, 1203, 1204, 1205, 1206, 1207, 1208});
	}

	public PopupNumberFormatValue() {
		// This form keeps the locale's own fraction-digit limit and turns grouping on.
		this.numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
		this.numberFormat.setGroupingUsed(true);
	}

	public PopupNumberFormatValue(int places, boolean digitSeparator) {
		this.numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
		this.numberFormat.setMaximumFractionDigits(places);
		this.numberFormat.setGroupingUsed(digitSeparator);
	}

	@Override
	public String formattedValue(Object value) {
		// Format the number
		if (value instanceof Long) {
			// Long and Integer go through the long overload, so no fraction is printed, while
			// Double, Float and Short go through the double overload. Any other type, null
			// included, gives an empty string. Example: 1234.567 with places 2 and grouping on, in
			// an English locale, gives 1,234.57.
			return this.numberFormat.format(((Long) value).longValue());
		} else if (value instanceof Integer) {
			return this.numberFormat.format(((Integer) value).longValue());
		} else if (value instanceof Double) {
			return this.numberFormat.format(((Double) value).doubleValue());
		} else if (value instanceof Float) {
			return this.numberFormat.format(((Float) value).doubleValue());
		} else if (value instanceof Short) {
			return this.numberFormat.format(((Short) value).doubleValue());
		}
		return "";
	}

	public boolean getDigitSeparator() {
		return this.numberFormat.isGroupingUsed();
	}

	public int getPlaces() {
		return this.numberFormat.getMaximumFractionDigits();
	}

	/**
	 * Set true to make the number formatted with groupings.
	 * 
	 * @param digitSeparator
	 */
	public void setDigitSeparator(boolean digitSeparator) {
		this.numberFormat.setGroupingUsed(digitSeparator);
	}

	/**
	 * The number of places to format the number with
	 * 
	 * @param places
	 */
	public void setPlaces(int places) {
		this.numberFormat.setMaximumFractionDigits(places);
	}
}
