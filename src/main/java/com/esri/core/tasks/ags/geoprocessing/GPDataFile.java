package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

import java.net.URL;

import org.codehaus.jackson.JsonParser;

/**
 * Geoprocessing parameter that refers to a data file by URL.
 */
public class GPDataFile extends GPParameter {
	private static final long serialVersionUID = 1;

	/**
	 * setUrl takes a String but this field is a URL. It is null on a new instance until it is set
	 * or parsed.
	 */
	private URL url;

	static {
		fixHelper.fixfunc(new int[]{17118, 17119, 17120, 17121, 17122, 17123, 17124, 17125});
	}

	/**
	 * Basic constructor for GPDataFile
	 * 
	 */
	public GPDataFile() {
		super();
	}

	/**
	 * 
	 * Data file gp parameter
	 * 
	 * 
	 * @param parameterName
	 *            the name of the parameter
	 */
	public GPDataFile(String parameterName) {
		super(parameterName);

	}

	/**
	 * Set the DataFile value for this GPParameter
	 * 
	 * @param url
	 *            file url as a string.
	 */
	native public void setUrl(String url);

	/**
	 * Returns the URL value of this GPParameter
	 * 
	 * @return URL value
	 */
	native public URL getUrl();

	@Override
	native public void fromJson(JsonParser jsonParser) throws Exception;

	@Override
	native public String generateValueParams() throws Exception;

	@Override
	native public boolean equals(Object other);

	@Override
	native public int hashCode();

}
