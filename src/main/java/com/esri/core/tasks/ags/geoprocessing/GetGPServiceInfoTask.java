/*
 * Wraps a request for a service's configuration as a d_2 task whose generic execute returns the
 * GPServiceInfo from executeForServiceInfo. The two constructors pass basic parameters, URL,
 * credentials and an optional listener typed to GPServiceInfo straight to d_2.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.d_2;
import com.esri.core.io.UserCredentials;

/**
 * A Task for obtaining information about the Geoprocessor service configuration, such as
 * maximum record count, execution type and availability.
 * @see GPServiceInfo
 */

class GetGPServiceInfoTask extends d_2 {

	private static final long serialVersionUID = 1L;

	public GetGPServiceInfoTask(GPBasicTaskParameters basicTaskParameters,
			String serviceURL, UserCredentials userCredentials)
	{
		super(basicTaskParameters, serviceURL, userCredentials);
	}

	public GetGPServiceInfoTask(GPBasicTaskParameters basicTaskParameters,
			String serviceURL, UserCredentials userCredentials,
			TaskListener<GPServiceInfo> taskListener)
	{
		super(basicTaskParameters, serviceURL, userCredentials, taskListener);
	}

    /**
     * Executes the GetGPServiceInfoTask and returns a {@link GPServiceInfo}
     * @return A {@link GPServiceInfo} holds service info.
     * @throws Exception if the service info could not be retrieved.
     */

	public native GPServiceInfo executeForServiceInfo() throws Exception;

	/**
	 * Returns the result as Object so generic task code can run it; the value is always the result
	 * of executeForServiceInfo.
	 */
	@Override
	public Object execute() throws Exception {
		return executeForServiceInfo();
	}

	static {
		int [] array = {8032,8033,8034,8035};
		fixHelper.fixfunc(array);
	}
}
