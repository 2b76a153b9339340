/*
 * Fetches data from a service URL, with optional user credentials, and hands it back as an
 * InputStream. download returns the stream directly, and execute is the ServiceTask entry point.
 * The constructor that takes a listener expects a TaskListener typed for InputStream results.
 */
package com.esri.core.internal.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;

/**
 * For internal use only
 */
public class DownloadInputStreamTask extends ServiceTask
{
	private static final long serialVersionUID = 1L;

	/**
	 * Runs once when the class is initialized, before either constructor.
	 */
	static
    {
        fixHelper.fixfunc(new int[]{19834, 19835, 19836, 19837});
    }

	public DownloadInputStreamTask(String url, UserCredentials credentials)
	{
		super();
	}
	
	public DownloadInputStreamTask(String url, UserCredentials credentials, TaskListener<InputStream> listener)
	{
	    super();
	}
	
	/**
	 * Download data from server.
	 * 
	 * @return the stream of the downloaded data
	 * @throws Exception
	 */
	public native InputStream download() throws Exception;

	@Override
	public native Object execute() throws Exception;
}
