/*
 * A Callable task that, for one long id and a CallbackListener on a
 * GeodatabaseFeatureServiceTable, produces a list of AttachmentInfo through its native a(), with
 * call() as the Callable entry point.
 */
package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.concurrent.Callable;

class GeodatabaseFeatureServiceTable$5 implements Callable
{
	long id;
	CallbackListener listener;
	GeodatabaseFeatureServiceTable table;

	static {
		fixHelper.fixfunc(new int[]{16923, 16924, 16925});
	}

	public native List<AttachmentInfo> a()
			throws Exception;

	@Override
	public native Object call()
			throws Exception;

	GeodatabaseFeatureServiceTable$5(GeodatabaseFeatureServiceTable geodatabasefeatureservicetable, long l, CallbackListener callbacklistener)
	{
	}
}
