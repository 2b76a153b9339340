/*
 * Sends a geodatabase sync request described by SyncGeodatabaseParameters to a service URL with
 * optional credentials. fetchResult returns the reply as a String, execute is the ServiceTask
 * entry point, and an optional TaskListener of String receives results asynchronously.
 */
package com.esri.core.internal.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geodatabase.SyncGeodatabaseParameters;

public class SyncGeodatabaseTask extends ServiceTask
{
	private static final long serialVersionUID = 1L;
	
	static
    {
        fixHelper.fixfunc(new int[]{19778, 19779, 19780, 19781});
    }

	public SyncGeodatabaseTask(SyncGeodatabaseParameters params, String url, UserCredentials credentials)
	{
		super();
	}

	public SyncGeodatabaseTask(SyncGeodatabaseParameters params, String url, UserCredentials credentials, final TaskListener<String> callback)
	{
	    super();
	}
	
	/**
	 * Runs the sync request.
	 *
	 * @return the result of the request.
	 * @throws Exception
	 */
	public native String fetchResult() throws Exception;

	@Override
	public native Object execute() throws Exception;
}
