/*
 * Asks a geodatabase service URL, with optional credentials, for the status of a geodatabase job.
 * fetchStatus returns a GeodatabaseStatusInfo, and execute is the generic ServiceTask entry point.
 * The listener constructor is typed for GeodatabaseStatusInfo results.
 */
package com.esri.core.internal.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geodatabase.GeodatabaseStatusInfo;

/**
 * A task that fetches the status of a geodatabase.
 */
public class GeodatabaseStatusTask extends ServiceTask
{
	private static final long serialVersionUID = 1L;

	static
    {
        fixHelper.fixfunc(new int[]{19907, 19908, 19909, 19910});
    }

	public GeodatabaseStatusTask(String url, UserCredentials credentials)
	{
		super();
	}

	public GeodatabaseStatusTask(String url, UserCredentials credentials, final TaskListener<GeodatabaseStatusInfo> listener)
	{
	    super();
    }

	/**
	 * EsriSecurityException is declared on its own, separately from the broader Exception, so
	 * callers can tell credential failures apart from other errors.
	 */
	public native GeodatabaseStatusInfo fetchStatus()
	    throws EsriSecurityException, Exception;

	@Override
	public native Object execute() throws Exception;
}
