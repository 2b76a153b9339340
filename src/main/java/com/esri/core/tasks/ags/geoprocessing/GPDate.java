package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

import java.util.Date;

import org.codehaus.jackson.JsonParser;

public class GPDate extends GPParameter {
	private static final long serialVersionUID = 1;

	/**
	 * This is an object field, so a new instance holds null rather than a zero default. The
	 * primitive-valued parameters do start at zero.
	 */
	private Date value;

	static {
		fixHelper.fixfunc(new int[]{22023, 22024, 22025, 22026, 22027, 22028, 22029, 22030, 22031});
	}

	/**
	 * Basic constructor for GPDate
	 * 
	 */
	public GPDate() {
		super();
	}

	/**
	 * 
	 * Date gp parameter
	 * 
	 * @param parameterName
	 *            the name of the parameter
	 */
	public GPDate(String parameterName) {
		super(parameterName);

	}

	/**
	 * Returns the Date value of this GPParameter
	 * 
	 * @return Date value
	 */
	native public Date getValue();

	/**
	 * Set the Date value for this GPParameter
	 * 
	 * @param value
	 *            Date value
	 */
	native public void setValue(Date value);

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
