package com.esri.core.io;

/**
 * Interface for error code/description which will be provided by each
 * exception.
 */
public interface EsriErrorCode {

	/**
	 * Gets the code description.
	 */
	public String getDescription();
	
	/**
	 * Gets the code.
	 */
	public int getCode();

}
