package com.esri.core.tasks.na;

import com.ali.fixHelper;

import java.util.List;

public class CostAttribute {
	private String mAttributeName;
	private List<AttributeParameter> mAttributeParameters;
	private AttributeUnits mAttributeUnits;

	static {
		fixHelper.fixfunc(new int[]{20044, 20045, 20046, 20047});
	}

	/**
	 * Package-private. The parameters list reference is stored as given, not copied here. The
	 * arguments come in a different order from the fields.
	 */
	CostAttribute(String name, AttributeUnits units,
			List<AttributeParameter> parameters) {
		mAttributeName = name;
		mAttributeParameters = parameters;
		mAttributeUnits = units;
	}

	/**
	 * Gets the name of the cost attribute.
	 * 
	 * @return The String name of the attribute.
	 */
	public native String getName();

	/**
	 * Gets the units associated with the CostAttribute.
	 * 
	 * @return The AttributeUnits associated with the CostAttribute.
	 */
	public native AttributeUnits getUnits();

	/**
	 * Gets the AttributeParameter's for the Attribute.
	 * 
	 * @return a list of all the AttributeParameter matching the cost attribute.
	 */
	public native List<AttributeParameter> getParameters();
}
