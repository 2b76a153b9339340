/*
 * A Callable task holding the table, an array of long ids and an array of doubles; its native a()
 * returns Void, so it yields no result.
 */
package com.esri.core.geodatabase;

import com.ali.fixHelper;

import java.util.concurrent.Callable;

class GeodatabaseFeatureServiceTable$2 implements Callable
{
	long[] ids;
	double[] values;
	GeodatabaseFeatureServiceTable table;

	static {
		fixHelper.fixfunc(new int[]{17035, 17036, 17037});
	}
	
	public native Void a();

	@Override
	public native Object call()
			throws Exception;

	GeodatabaseFeatureServiceTable$2(GeodatabaseFeatureServiceTable geodatabasefeatureservicetable, double[] ads, long[] al)
	{
	}
}
