/*
 * A service task bound to a fixed KML sharing endpoint. The constructor passes the request to
 * extend and keeps the listener. execute delegates to the native fetchDocument, which returns the
 * KmlDocument as the task's result.
 */
package com.esri.core.internal.service.kml;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.map.CallbackListener;

public class KmlServiceTask extends ServiceTask
{
	static String KML_URL = "http://utility.arcgis.com/sharing/kml";
	private CallbackListener<Object> listener;
	
	private static final long	serialVersionUID	= 1L;

	static
	{
		fixHelper.fixfunc(new int[]{3151, 3152, 3153});
	}
	
	public KmlServiceTask(KmlRequestTask request, CallbackListener<Object> listener)
	{
		super(KML_URL, null);
		this.extend(request);
		this.listener = listener;
	}

	@Override
	public Object execute() throws Exception
	{
		return this.fetchDocument();
	}

	public native KmlDocument fetchDocument() throws Exception;
}
