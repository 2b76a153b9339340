package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonParser;

/**
 * Geoprocessing parameter holding a 64-bit integer.
 */
public class GPLong extends GPParameter {
	private static final long serialVersionUID = 1;

	/**
	 * This is a primitive long, so an unset value reads as 0, and values beyond the int range are
	 * kept intact.
	 */
	private long value;

	static {
		fixHelper.fixfunc(new int[]{3136, 3137, 3138, 3139, 3140, 3141, 3142, 3143, 3144});
	}

	/**
	 * Basic constructor for GPLong
	 * 
	 */
	public GPLong() {
		super();
	}

	/**
	 * Long gp parameter
	 * 
	 * 
	 * @param parameterName
	 *            the name of the parameter
	 */
	public GPLong(String parameterName) {
		super(parameterName);
	}

	/**
	 * Returns the Long value of this GPParameter
	 * 
	 * @return Long value
	 */
	native public long getValue();

	/**
	 * Set the Long value for this GPParameter
	 * 
	 * @param value
	 *            Long value
	 */
	native public void setValue(long value);

	@Override
	native public void fromJson(JsonParser jp) throws Exception;

	@Override
	native public String generateValueParams();

	@Override
	native public boolean equals(Object other);

	@Override
	native public int hashCode();

	@Override
	native public String toString();
}
