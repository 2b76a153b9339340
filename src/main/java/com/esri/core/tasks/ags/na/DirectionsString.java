package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;

/**
 * Pairs a type with its text. Both fields are set only in the constructor, and no setters exist.
 */
@Deprecated
public final class DirectionsString {
	
	private String value;
	private DirectionsStringType type;

	static {
		fixHelper.fixfunc(new int[]{13679, 13680, 13681, 13682, 13683, 13684});
	}
	
	/**
	 * Initializes a new instance of the <code>DirectionsString</code> class.
	 */
	public DirectionsString(DirectionsStringType type, String value){
		this.type = type;
		this.value = value;
	}

	/**
	 * Returns the type of the <code>DirectionsString</code>.
	 * @return DirectionsStringType
	 */
	public DirectionsStringType getType(){
		return type;
	}
	
	/**
	 * Gets the value of a DirectionsString.
	 * @return String value
	 */
	public String getValue(){
		return value;
	}
	
	/**
	 * <p>Returns if two directions strings are equal or not.</p>
	 *
	 * @return true if both directions string are equal and false if not
	 */
	@Override
	public boolean equals(Object obj){
		if(!(obj instanceof DirectionsString)){
			return false;
		}
		
		DirectionsString other = (DirectionsString)obj;
		// type is compared with ==, value with equals.
		return this.type == other.type && (this.value == null ? other.value == null : this.value.equals(other.value));
	}
	
	@Override
	public int hashCode(){
		return 7 + 31 * this.type.hashCode() + this.value.hashCode();
	}
	@Override
	public String toString(){
		// Throws NullPointerException when type is null, because toString is called on it.
		return "Type = "+this.type.toString()+"; Value = "+this.value;
	}
}
