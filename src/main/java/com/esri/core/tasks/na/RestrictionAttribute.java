package com.esri.core.tasks.na;

import com.ali.fixHelper;

import java.util.List;

/**
 * Network attribute information about restriction type.
 */
public class RestrictionAttribute {
	private String mAttributeName;
	private String mRestrictionUsageName;
	private List<AttributeParameter> mAttributeParameters;

	static {
		fixHelper.fixfunc(new int[]{18082, 18083, 18084, 18085});
	}

/**
 * @param name The name of the attribute.
 * @param restrictionUsageName The name of the restriction usage.
 * @param parameters The available parameters for the attribute.
 */
	RestrictionAttribute(String name, String restrictionUsageName, List<AttributeParameter> parameters) {
		// Stores the caller's list by reference, so later changes to that list show through.
		// NetworkDescription.fromJson can pass a null name or null usage name.
		mAttributeName = name;
		mRestrictionUsageName = restrictionUsageName;
		mAttributeParameters = parameters;
	}

	/**
	 * Gets the name of the restriction attribute.
	 * @return The attribute name.
	 */
	public native String getName();
	
	/**
	 * Gets the attribute parameters of the restriction attribute.
	 * @return The attribute parameters.
	 */	
	public native List<AttributeParameter> getParameters();
	
	/**
	 * Gets the name of the restriction usage associated with the attribute.
	 * @return The name of the restriction usage.
	 */
	public native String getRestrictionUsageName();
}
