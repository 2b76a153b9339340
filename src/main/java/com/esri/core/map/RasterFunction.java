package com.esri.core.map;

import com.ali.fixHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;

/**
 * Defines a raster function.
 */
public class RasterFunction implements Serializable {

	private static final long serialVersionUID = 1L;
	String functionName;
	/**
	 * Arguments as text. argumentsAsMap holds them as Java objects, and each form has its own
	 * setter.
	 */
	String arguments;
	String variableName;
	/**
	 * Serializing this object throws NotSerializableException if the map holds a value that is not
	 * Serializable.
	 */
	Map<String, Object> argumentsAsMap;

	static {
		fixHelper.fixfunc(new int[]{2299, 2300, 2301, 2302, 2303, 2304, 2305, 2306, 2307, 2308, 2309, 2310, 2311, 2312});
	}

	/**
	 * Defines a raster function.
	 */
	public RasterFunction() {
	}

	/**
	 * Defines a raster function from another one.
	 */
	public RasterFunction(RasterFunction rhs) {
	}

	/**
	 * @return the arguments as java objects
	 */
	public native Map<String, Object> getArgumentsAsMap();

	/**
	 * @param arguments, a map of raster function arguments
	 */
	public native void setArgumentsAsMap(Map<String, Object> arguments);

	/**
	 * @return the functionName
	 */
	public native String getFunctionName();

	/**
	 * @param functionName the functionName to set
	 */
	public native void setFunctionName(String functionName);

	/**
	 * @return the arguments
	 */
	public native String getArguments();

	/**
	 * @param arguments the arguments to set
	 */
	public native void setArguments(String arguments);

	/**
	 * @return the variable parameter name
	 */
	public native String getVariableName();

	/**
	 * @param variableName the variable parameter name to set
	 */
	public native void setVariableName(String variableName);

	/**
	 * Get the JSON representation of this object.
	 */
	public native String toJson() throws JsonGenerationException, IOException;

	@Override
	public native String toString();

	/**
	 * Paired with equals. Keep both over the same fields.
	 */
	@Override
	public native int hashCode();

	@Override
	public native boolean equals(Object obj);

}
