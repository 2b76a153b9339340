package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

/**
 * Task that fetches job results and yields a single GPParameter. The callback is typed to match
 * execute_2's return type.
 */
public class GPGetJobResultTask extends ServiceTask {

    private static final long serialVersionUID = 1L;

    static {
        fixHelper.fixfunc(new int[]{8244, 8245, 8246, 8247});
    }

    /**
     * Instantiates a new gP get job result task.
     * 
     * @param parameters
     *            the parameters
     * @param serviceURL
     *            the gp service
     * @param userCredentials
     *            the user credentials
     */
    public GPGetJobResultTask(GPGetJobResultParameters parameters, String serviceURL,
                              UserCredentials userCredentials) {
        // Parameters, URL and credentials pass straight to ServiceTask, and no listener is
        // attached.
        super(parameters, serviceURL, userCredentials);
    }

    /**
     * Instantiates a new gP get job result task.
     * 
     * @param parameters
     *            the parameters
     * @param serviceURL
     *            the gp service
     * @param userCredentials
     *            the user credentials
     * @param callback
     *            the callback
     */
    public GPGetJobResultTask(GPGetJobResultParameters parameters, String serviceURL,
                              UserCredentials userCredentials,
                              TaskListener<GPParameter> callback) {
        // Same as above, but results are also delivered to the given callback.
        super(parameters, serviceURL, userCredentials, callback);
    }

    /* (non-Javadoc)
     * @see com.esri.core.internal.tasks.ServiceTask#execute()
     */
    @Override
    native public Object execute() throws Exception;

    /**
     * Execute_2.
     * 
     * @return the gP result
     * @throws Exception
     *             the exception
     */
    native public GPParameter execute_2() throws Exception;
}
