package com.esri.core.geometry;

import com.ali.fixHelper;

/**
 * Holds no state. Because step is a count since the previous call, any running total has to be
 * kept by the subclass.
 */
abstract class ProgressTracker
{

	static
	{
		fixHelper.fixfunc(new int[]{5699, 1});
	}

	/**
	 * Used by geometry algorithms to monitor progress and to terminate them
	 * if deemed necessary.
	 * 
	 * @param step
	 *            Progress steps performed since the previous call. The arbitrary
	 *            positive integer value.
	 * 
	 * @param algorithmSpecificData
	 *            Can be ignored by users, may carry an integer value that
	 *            specifies relative progress.
	 * 
	 * @return Return true to be continue, return false to break the
	 *         computations.
	 */

	abstract public boolean progress(int step, int algorithmSpecificData);

}
