package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonParser;

/**
 * Geoprocessing parameter made of a distance and a units string.
 */
public class GPLinearUnit extends GPParameter {
	private static final long serialVersionUID = 1;

	/**
	 * A new instance has distance 0.0 and null units. The two fields describe one value together.
	 */
	private double distance;
	private String units;

	static {
		fixHelper.fixfunc(new int[]{5491, 5492, 5493, 5494, 5495, 5496, 5497, 5498, 5499, 5500, 5501});
	}

	/**
	 * Basic constructor for GPLinearUnit
	 * 
	 */
	public GPLinearUnit() {
		super();
	}

	/**
	 * Linear unit gp parameter
	 * 
	 * @param parameterName
	 *            the name of the parameter
	 */
	public GPLinearUnit(String parameterName) {
		super(parameterName);
	}

	/**
	 * Get the distance for this linear unit parameter
	 * 
	 * @return the distance
	 */
	native public double getDistance();

	/**
	 * Set the distance for this linear unit parameter
	 * 
	 * @param distance
	 *            the distance value
	 */
	native public void setDistance(double distance);

	/**
	 * The unit instance for this linear unit distance parameter
	 * 
	 * @return the unit that represents this distance
	 */
	native public String getUnits();

	/**
	 * Class specific units
	 * 
	 * @param units
	 *            the unit representing this distance
	 */
	native public void setUnits(String units);

	@Override
	native public void fromJson(JsonParser jp) throws Exception;

	/**
	 * Unlike GPLong and GPDouble, building the value text here may throw.
	 */
	@Override
	native public String generateValueParams() throws Exception;

	@Override
	native public boolean equals(Object other);

	@Override
	native public int hashCode();

	@Override
	native public String toString();
}
