package com.esri.core.map;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A range domain defines a valid range of values for a numeric field. 
 */
public class RangeDomain extends Domain {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled in array order: the first number is the minimum and the second the maximum.
	 */
	private double minValue;
	private double maxValue;

	static {
		fixHelper.fixfunc(new int[]{7123, 7124, 7125, 7126, 7127});
	}

	/**
	 * Reads a domain given as a number array [min, max], for example [0, 100], and returns null
	 * unless the parser is on START_ARRAY. With more numbers, each later pair overwrites the
	 * earlier one, so [0, 10, 20, 30] ends as 20 to 30. An odd count makes the last read land on
	 * END_ARRAY, and that read throws.
	 */
	public static RangeDomain fromJson(JsonParser parser) throws Exception {	
		RangeDomain rangeDomain = new RangeDomain();
		
		if (parser.getCurrentToken() != JsonToken.START_ARRAY)
			return null;
		
		while (parser.nextToken() != JsonToken.END_ARRAY) {
			rangeDomain.minValue = parser.getDoubleValue();
			parser.nextToken();
			rangeDomain.maxValue = parser.getDoubleValue();
		}
		
		return rangeDomain;
	}

	/**
	 * A range domain defines a valid range of values for a numeric field.
	 */
	public RangeDomain() {
	}

	/**
	 * A range domain defines a valid range of values for a numeric field.
	 * 
	 * @param name
	 *            name of the field
	 * @param minValue
	 *            minimum value for the range
	 * @param maxValue
	 *            maximum value for the range
	 */
	public RangeDomain(String name, double minValue, double maxValue) {
	}

	/**
	 * Gets the maximum value in the range domain.
	 * 
	 * @return maximum value in the domain.
	 */
	public native double getMaxValue();

	/**
	 * Gets the minimum value in the range domain.
	 * 
	 * @return minimum value in the domain.
	 */
	public native double getMinValue();

	@Override
	public native String toString();

}
