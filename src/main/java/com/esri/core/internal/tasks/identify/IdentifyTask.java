/*
 * Sends an identify request described by IdentifyParameters to a map service URL with optional
 * credentials. identify returns the matching IdentifyResult array, and execute is the entry point
 * of ServiceTask, which this class types for IdentifyResult arrays. An optional listener receives
 * the same array type.
 */
package com.esri.core.internal.tasks.identify;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.identify.IdentifyResult;

/**
 * A task that can be used to identify Features and their attribute
 * information from a remote map service.
 */
public class IdentifyTask extends ServiceTask<IdentifyResult[]>
{
	private static final long serialVersionUID = 1L;

	static
    {
        fixHelper.fixfunc(new int[]{3162, 3163, 3164, 3165});
    }

	public IdentifyTask(IdentifyParameters input, String url, UserCredentials credentials) {
		super();
	}
	
	public IdentifyTask(IdentifyParameters input, String url, UserCredentials credentials, TaskListener<IdentifyResult[]> listener)
	{
        super();
    }

	public native IdentifyResult[] identify() throws Exception;

	@Override
	public native Object execute() throws Exception;
}
