package com.esri.core.tasks.na;

import com.ali.fixHelper;

public class AttributeParameter {
	private String mParameterName;
	private Object mDefaultParameterValue;

	static {
		fixHelper.fixfunc(new int[]{5776, 5777, 5778});
	}
	
	/**
	 * Package-private, so instances are built inside this package. defaultValue may be null, as
	 * getDefaultValue documents.
	 */
	AttributeParameter( String parameterName, Object defaultValue)
	{
		mParameterName = parameterName;
		mDefaultParameterValue = defaultValue;
	}
	
	/**
	 * Gets the default value of the parameter. This value can be null.
	 * @return The default value for the parameter. Can be null.
	 */
	public native Object getDefaultValue();
	
	/**
	 * Gets the name of the attribute parameter.
	 * @return The name of the parameter
	 */
	public native String getName();
}
