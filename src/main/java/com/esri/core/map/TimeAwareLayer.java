package com.esri.core.map;

/**
 * 
 * An interface implemented by layers that have a time component. Provides some
 * methods used to obtain information about a layer's time-aware properties.
 * 
 */
public interface TimeAwareLayer {

	/**
	 * This method is used to get the time information for a layer.
	 * 
	 * @return A TimeInfo object
	 */
	TimeInfo getTimeInfo();

	/**
	 * Gets the layer's full time extent.
	 * 
	 * @return The time extent for this layer
	 * 
	 */
	TimeExtent getTimeExtent();

	/**
	 * Get the currently applied time interval for this layer.
	 * 
	 * @return The current interval for this layer
	 */
	TimeExtent getTimeInterval();

	/**
	 * Check if the layer is time-aware
	 * 
	 * @return True if the layer is time-aware, otherwise false.
	 */
	boolean isTimeAware();

	/**
	 * Set the time interval for this layer.
	 * 
	 * @param timeInterval
	 *            The time interval for this layer
	 */
	void setTimeInterval(TimeExtent timeInterval);

}
