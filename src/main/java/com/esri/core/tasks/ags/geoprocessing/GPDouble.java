package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonParser;

/**
 * Geoprocessing parameter holding a single double.
 */
public class GPDouble extends GPParameter {
	private static final long serialVersionUID = 1;

	/**
	 * This is a primitive, so an unset value reads as 0.0. equals and hashCode are overridden
	 * together and must agree.
	 */
	private double value;

	static {
		fixHelper.fixfunc(new int[]{2459, 2460, 2461, 2462, 2463, 2464, 2465, 2466, 2467});
	}

	/**
	 * Basic constructor for GPDouble
	 * 
	 */
	public GPDouble() {
		super();
	}

	/**
	 * Returns the double value of this GPParameter
	 * 
	 * @return double value
	 */
	native public double getValue();

	/**
	 * Set the double value for this GPParameter
	 * 
	 * @param value
	 *            double value
	 */
	native public void setValue(double value);

	/**
	 * 
	 * Double gp parameter
	 * 
	 * 
	 * @param parameterName
	 *            the name of the parameter
	 */
	public GPDouble(String parameterName) {
		super(parameterName);
	}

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
