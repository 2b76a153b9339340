package com.esri.core.tasks.ags.na;

/**
 * Features sent to a network analysis solve in JSON form. Both implementations here return an
 * empty string when there is nothing to send.
 */
@Deprecated
public interface NAFeatures {
	
	/**
	 * Converts NAFeatures to json format string.
	 * 
	 * @return string json string represents the NAFeatures
	 * @throws Exception
	 */
	public String toJson() throws Exception;
}
