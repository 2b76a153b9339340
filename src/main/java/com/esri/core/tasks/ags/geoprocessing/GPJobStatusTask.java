package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

/**
 * Polls a geoprocessing job's status. Both the listener and execute_2 are typed to GPJobResource,
 * while execute returns Object as ServiceTask declares.
 */
class GPJobStatusTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{19650, 19651, 19652, 19653});
	}

	/**
	 * 
	 * @param parameters
	 *            the parameters
	 * @param serviceURL
	 *            the gp service
	 * @param userCredentials
	 *            the credentials
	 */
    public GPJobStatusTask(GPJobStatusParameters parameters, String serviceURL,
            UserCredentials userCredentials) {
        // No listener is attached with this constructor. Use the four-argument form to receive
        // callbacks.
        super(parameters, serviceURL, userCredentials);
    }

    /**
	 * 
	 * @param parameters
	 *            the parameters
	 * @param serviceURL
	 *            the server url
	 * @param userCredentials
	 *            the credentials
	 * @param listener
	 *            the listener
	 */
	public GPJobStatusTask(GPJobStatusParameters parameters, String serviceURL,
            UserCredentials userCredentials, TaskListener<GPJobResource> listener) {
		super(parameters, serviceURL, userCredentials, listener);
	}

	@Override
	native public Object execute() throws Exception;

	/**
	 * 
	 * @return the job resource returned
	 * @throws Exception
	 *             the exception
	 */
	native public GPJobResource execute_2() throws Exception;
}
