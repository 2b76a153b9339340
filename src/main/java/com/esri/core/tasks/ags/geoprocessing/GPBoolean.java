package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonParser;

/**
 * Geoprocessing parameter holding a single boolean.
 */
public class GPBoolean extends GPParameter {
	private static final long serialVersionUID = 1;

	/**
	 * This is a primitive, so an instance whose value was never set reads as false, not null.
	 * equals and hashCode are overridden as a pair.
	 */
	private boolean value;

	static {
		fixHelper.fixfunc(new int[]{12977, 12978, 12979, 12980, 12981, 12982, 12983, 12984, 12985});
	}

	/**
	 * Basic constructor for GPBoolean
	 * 
	 */
	public GPBoolean() {
		super();
	}

	/**
	 * Returns the boolean value of this GPParameter
	 * 
	 * @return boolean value
	 */
	native public boolean getValue();

	/**
	 * Set the boolean value for this GPParameter
	 * 
	 * @param value
	 *            boolean value
	 */
	native public void setValue(boolean value);

	/**
	 * 
	 * Boolean gp parameter
	 * 
	 * 
	 * @param parameterName
	 *            the name of the parameter
	 */
	public GPBoolean(String parameterName) {
		super(parameterName);
	}

	@Override
	native public void fromJson(JsonParser jsonParser) throws Exception;

	@Override
	native public String generateValueParams();

	@Override
	native public boolean equals(Object other);

	@Override
	native public int hashCode();

	@Override
	native public String toString();
}
