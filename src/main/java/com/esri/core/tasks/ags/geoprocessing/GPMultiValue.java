package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;

/**
 * 
 * Container class for gp parameter types.
 * 
 */

public class GPMultiValue<T extends GPParameter> extends GPParameter {

	/**
	 * Every element is itself a GPParameter, because T is bounded by that type.
	 */
	private static final long serialVersionUID = 1;
	/**
	 * This field is package-private and the constructor does not create the list, so it is null on
	 * a new instance.
	 */
	ArrayList<T> parameters;

	static {
		fixHelper.fixfunc(new int[]{6634, 6635, 6636, 6637, 6638, 6639, 6640, 6641});
	}

	/**
	 * Multi-value gp parameter
	 * 
	 * 
	 * @param paramName
	 *            the name of the parameter
	 */
	public GPMultiValue(String paramName) {
		// There is no no-argument constructor, so every multi-value parameter needs a name.
		super(paramName);
	}

	/**
	 * Get the values of these GPParameters
	 * 
	 * @return values multi-value parameters
	 */
	native public List<T> getValues();

	/**
	 * Set the parameters
	 * 
	 * @param parameters
	 *            multi-value GPParameters
	 */
	native public void setValues(List<T> parameters);

	/**
	 * Add a value to our list of parameters
	 * 
	 * @param param
	 *            to be added
	 */
	native public void addValue(T param);

	@Override
	native public void fromJson(JsonParser jp) throws Exception;

	@Override
	native public String generateValueParams() throws Exception;

	@Override
	native public boolean equals(Object other);

	@Override
	native public int hashCode();
}
