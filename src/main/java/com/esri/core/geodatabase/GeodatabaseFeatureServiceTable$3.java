/*
 * A Callable task carrying lists named adds, updates and deletes, a long id, a CallbackListener
 * and the table; its native a() yields a list of GeodatabaseEditError and may throw.
 */
package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.concurrent.Callable;

class GeodatabaseFeatureServiceTable$3 implements Callable
{
	List adds;
	List updates;
	List deletes;
	CallbackListener listener;
	long id;
	GeodatabaseFeatureServiceTable table;

	static {
		fixHelper.fixfunc(new int[]{17107, 17108, 17109});
	}

	public native List<GeodatabaseEditError> a()
			throws Exception;

	@Override
	public native Object call()
			throws Exception;

	GeodatabaseFeatureServiceTable$3(GeodatabaseFeatureServiceTable geodatabasefeatureservicetable, List list, List list1, List list2, CallbackListener callbacklistener, long l)
	{
	}
}
