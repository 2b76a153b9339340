package com.esri.core.tasks.na;

import com.ali.fixHelper;

/**
 * Defines directions string type and values used in representing the route by
 * maneuvers.
 */
public final class DirectionsString {

	// Defines the type of the string.
	private DirectionsStringType type;
	/**
	 * The class declares no setters for type or value. Both are assigned only in the constructor.
	 */
	private String value;

	static {
		fixHelper.fixfunc(new int[]{18389, 18390, 18391, 18392, 18393, 18394});
	}

	/**
	 * Create a directions string using type and value.
	 * 
	 * @param type
	 *            The type of the directions string.
	 * @param value
	 *            The value of the direction string.
	 */
	public DirectionsString(DirectionsStringType type, String value) {
		this.type = type;
		this.value = value;
	}

	/**
	 * Get the type of the instruction.
	 * 
	 * @return Type of the instruction.
	 */
	public native DirectionsStringType getType();

	/**
	 * Get the value of the instruction.
	 * 
	 * @return Value of the instruction.
	 */
	public native String getValue();

	
	public native String toString();

	
	/**
	 * hashCode and equals are overridden together. Equal instances must give equal hash codes.
	 */
	public native int hashCode();

	
	public native boolean equals(Object obj);
}
