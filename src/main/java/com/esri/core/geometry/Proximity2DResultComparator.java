/*
 * Orders Proximity2DResult objects through the standard Comparator interface, so results can be
 * sorted with ordinary collection sorting.
 */
package com.esri.core.geometry;

import com.ali.fixHelper;

import java.util.Comparator;

class Proximity2DResultComparator implements Comparator<Proximity2DResult>
{
	static
	{
		fixHelper.fixfunc(new int[]{7442, 7443, 7444});
	}

	Proximity2DResultComparator()
	{

	}

	@Override
	public native int compare(Proximity2DResult o1, Proximity2DResult o2);
}
