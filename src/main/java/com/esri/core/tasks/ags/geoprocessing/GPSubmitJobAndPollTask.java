/*
 * Offers the submit-and-poll flow as a task whose generic execute returns the GPJobResource from
 * executeForJobResource. Both constructors hand their arguments unchanged to
 * GPSubmitJobAndPollTaskCore.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

/**
 * Submits a geoprocessing job and polls the server until the job completes.
 */
class GPSubmitJobAndPollTask extends GPSubmitJobAndPollTaskCore
{
	private static final long serialVersionUID = 1L;

	// Creates and configures the GPSubmitJobAndPollTask.
	public GPSubmitJobAndPollTask(GPTaskParameters taskParameters,
			String serviceURLFull, UserCredentials userCredentials) {
		super(taskParameters, serviceURLFull, userCredentials);
	}

	public GPSubmitJobAndPollTask(GPTaskParameters taskParameters,
			String serviceURLFull, UserCredentials userCredentials,
			TaskListener listener) {
		super(taskParameters, serviceURLFull, userCredentials, listener);
	}

    /**
     * Executes the GPSubmitJobAndPollTask and returns a {@link GPJobResource}.
     * @return A {@link GPJobResource}.
     * @throws Exception if the job could not be run.
     */

	public native GPJobResource executeForJobResource() throws Exception;

	/**
	 * Lets generic task code run this task without knowing its result type; the Object returned is
	 * always the result of executeForJobResource.
	 */
	@Override
	public Object execute() throws Exception {
		return executeForJobResource();
	}

	static {
		int [] array = {6941,6942,6943,6944};
		fixHelper.fixfunc(array);
	}

}
