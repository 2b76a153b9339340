/*
 * A Callable task that pairs a GeodatabaseFeatureServiceTable with a CallbackListener and yields a
 * table Status through its native a(), while call() is the untyped Callable entry point.
 */
package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

class GeodatabaseFeatureServiceTable$1 implements Callable
{
	CallbackListener listener;
	GeodatabaseFeatureServiceTable table;

	static {
		// Runs once at class initialization, before any instance is created.
		fixHelper.fixfunc(new int[]{17192, 17193, 17194});
	}

    public native GeodatabaseFeatureServiceTable.Status a()
        throws Exception;

    @Override
    public native Object call()
        throws Exception;

    GeodatabaseFeatureServiceTable$1(GeodatabaseFeatureServiceTable geodatabasefeatureservicetable, CallbackListener callbacklistener)
    {
    }
}
