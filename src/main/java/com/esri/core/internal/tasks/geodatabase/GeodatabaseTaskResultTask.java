/*
 * Fetches the result of a geodatabase job as a GeodatabaseTaskResult. It accepts any ActionInput
 * as its parameters, so one class serves more than one kind of request. The listener constructor
 * takes a raw TaskListener, so its result type is not checked at compile time.
 */
package com.esri.core.internal.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geodatabase.GeodatabaseTaskResult;

public class GeodatabaseTaskResultTask extends ServiceTask
{
	private static final long serialVersionUID = 1L;
	
	static
    {
        fixHelper.fixfunc(new int[]{19429, 19430, 19431, 19432});
    }

	public GeodatabaseTaskResultTask(ActionInput params, String url, UserCredentials credentials)
	{
		super();
	}

	public GeodatabaseTaskResultTask(ActionInput params, String url, UserCredentials credentials, final TaskListener callback)
	{
	    super();
	}
	
	public native GeodatabaseTaskResult fetchResult() throws Exception;

	@Override
	public native Object execute() throws Exception;
}
