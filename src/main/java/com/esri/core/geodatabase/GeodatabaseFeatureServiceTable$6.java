/*
 * A Callable task holding an object id, an attachment id, a CallbackListener and the table; its
 * native a() produces an InputStream, and call() is the generic Callable entry returning an
 * Object.
 */
package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.io.InputStream;
import java.util.concurrent.Callable;

class GeodatabaseFeatureServiceTable$6 implements Callable
{
	long objectId;
	long attachmentId;
	CallbackListener listener;
	GeodatabaseFeatureServiceTable table;

	static {
		fixHelper.fixfunc(new int[]{16392, 16393, 16394});
	}

	public native InputStream a()
			throws Exception;

	@Override
	public native Object call()
			throws Exception;

	GeodatabaseFeatureServiceTable$6(GeodatabaseFeatureServiceTable geodatabasefeatureservicetable, long l, long l1, CallbackListener callbacklistener)
	{
	}
}
