/*
 * Helpers that accept null: emptiness checks that treat null like a zero-length array, joins that
 * turn an array into one delimited string, a blank-string check and a list-to-int-array copy.
 */
package com.esri.core.internal.util;

import java.util.List;

public class ArrayUtils {

	public ArrayUtils() {
	}
	
	public static final <T> boolean isEmpty(T[] values){
		return values == null || values.length == 0;
	}
	
	public static final boolean isEmpty(int[] values) {
		return values == null || values.length == 0;
	}
	
	public static final boolean isEmpty(long[] values) {
		return values == null || values.length == 0;
	}
	
	/**
	 * Null or empty input gives "". Each element goes through String.valueOf, so {1, null} with
	 * "," gives "1,null".
	 */
	public static final <T> String join(T[] values, String delimiter){
		if (isEmpty(values)) {
			return "";
		}
		boolean first = true;
		StringBuilder sb = new StringBuilder();
		for (T value : values){
			sb.append(!first ? delimiter : "");
			sb.append(String.valueOf(value));
			first = false;
		}
		return sb.toString();
	}
	
	public static final String join(int[] values, String delimiter) {
		// The delimiter goes only between elements: {3, 4, 5} with "-" gives "3-4-5".
		if (!isEmpty(values)) {
			int last = values.length - 1;
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i <= last; ++i) {
				builder.append(values[i]);
				if (i == last){
					return builder.toString();
				}
				builder.append(delimiter);
			}
		}
		return "";
	}
	
	public static final String join(long[] values, String delimiter) {
		if (!isEmpty(values)) {
			int last = values.length - 1;
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i <= last; ++i) {
				builder.append(values[i]);
				if (i == last){
					return builder.toString();
				}
				builder.append(delimiter);
			}
		}
		return "";
	}
	
	public static final boolean isBlank(String str) {
		// Whitespace-only strings count as blank, since "  " trims to length 0.
		return str == null || str.trim().length() < 1;
	}
	
	public static final int[] toIntArray(List<Integer> values){
		int[] value = null;
		
		// A null or empty list gives null, not a zero-length array; a null element fails when it
		// is unboxed.
		if ((values != null) && 
			(values.size() != 0))
		{
			value = new int[values.size()];
			for (int i = 0; i < values.size(); i++)
			{
				value[i] = values.get(i);
			}
		}
		return value;
	}
}
