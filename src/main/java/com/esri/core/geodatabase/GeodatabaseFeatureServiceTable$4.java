/*
 * A Callable task holding adds, updates and deletes lists, a long id, a CallbackListener and the
 * table; its constructor takes the id before the listener, and its native a() declares no checked
 * exception.
 */
package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.concurrent.Callable;

class GeodatabaseFeatureServiceTable$4 implements Callable
{
	List adds;
	List updates;
	List deletes;
	long id;
	CallbackListener listener;
	GeodatabaseFeatureServiceTable table;

	static {
		fixHelper.fixfunc(new int[]{16714, 16715, 16716});
	}

	public native List<GeodatabaseEditError> a();

	@Override
	public native Object call()
			throws Exception;

	GeodatabaseFeatureServiceTable$4(GeodatabaseFeatureServiceTable geodatabasefeatureservicetable, List list, List list1, List list2, long l, CallbackListener callbacklistener)
	{
	}
}
