/*
 * Geoprocessing task built on GPTask with GPParameter[] as its result type. Its constructors only
 * forward the task parameters, service URL and user credentials to GPTask.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

class GPExecuteTask extends GPTask<GPParameter[]> {
    private static final long serialVersionUID = 1L;

    static {
        fixHelper.fixfunc(new int[]{11181, 11182, 11183, 11184, 11185});
    }

    public GPExecuteTask(GPTaskParameters parameters, String serviceURL,
                         UserCredentials userCredentials) {
        super(parameters, serviceURL, userCredentials);
    }

    /**
     * Same as the three-argument form, but also passes GPTask a TaskListener typed to
     * GPParameter[] results.
     */
    public GPExecuteTask(GPTaskParameters parameters, String serviceURL,
                         UserCredentials userCredentials, TaskListener<GPParameter[]> listener) {
        super(parameters, serviceURL, userCredentials, listener);
    }

    native public GPParameter[] execute_2() throws Exception;

	native GPResultResource executeInternal() throws Exception;

	@Override
	native public Object execute() throws Exception;
}
