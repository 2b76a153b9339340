/*
 * Sends a generate-geodatabase request built from GenerateGeodatabaseParameters to a service URL,
 * with optional credentials. The service reply comes back as a String from fetchResult, and
 * execute is the ServiceTask entry point; the listener constructor takes a TaskListener typed for
 * String.
 */
package com.esri.core.internal.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geodatabase.GenerateGeodatabaseParameters;

public class GenerateGeodatabaseTask extends ServiceTask
{

	private static final long serialVersionUID = 1L;

	static
    {
        fixHelper.fixfunc(new int[]{19705, 19706, 19707, 19708});
    }

	public GenerateGeodatabaseTask(GenerateGeodatabaseParameters params, String url, UserCredentials credentials)
	{
		super();
	}

	public GenerateGeodatabaseTask(GenerateGeodatabaseParameters params, String url, UserCredentials credentials, final TaskListener<String> callback)
	{
        super();
    }
	
	/**
	 * Runs the generate request.
	 *
	 * @return the result of the request.
	 * @throws Exception
	 */
	public native String fetchResult() throws Exception;
	
	@Override
	public native Object execute() throws Exception;
}
