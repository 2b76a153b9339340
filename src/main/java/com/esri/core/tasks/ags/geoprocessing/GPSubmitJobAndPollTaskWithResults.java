/*
 * Variant of the submit-and-poll task whose generic execute returns the GPJobResults from
 * executeForResults instead of a bare job resource. It extends the raw GPSubmitJobAndPollTaskCore
 * type, so callers get the results back as Object and must cast them.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

/**
 * Submits a geoprocessing job, polls the server until the job completes and
 * retrieves the job results.
 */
class GPSubmitJobAndPollTaskWithResults extends GPSubmitJobAndPollTaskCore {
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for GPSubmitJobAndPollTaskWithResults.
     * @param taskParameters parameters to be tracked during GPSubmitJobAndPollTaskWithResults operation.
     * @param serviceURLFull service url.
     * @param userCredentials user credentials.
     */
    public GPSubmitJobAndPollTaskWithResults(GPTaskParameters taskParameters,
			String serviceURLFull, UserCredentials userCredentials) {
		super(taskParameters, serviceURLFull, userCredentials);
	}

	public GPSubmitJobAndPollTaskWithResults(GPTaskParameters taskParameters,
                                             String serviceURLFull, UserCredentials userCredentials,
                                             TaskListener listener) {
		super(taskParameters, serviceURLFull, userCredentials, listener);
	}

    /**
     * Executes the GPSubmitJobAndPollTaskWithResults and returns a {@link GPJobResults}.
     * @return A {@link GPJobResults}, with complete underlying results of the execution of this operation.
     * @throws Exception if the job could not be run.
     */

	public native GPJobResults executeForResults() throws Exception;

	/**
	 * Generic entry point; the Object returned is always the result of executeForResults.
	 */
	@Override
	public Object execute() throws Exception {
		return executeForResults();
	}

	/**
	 * Both private helpers take a job resource and the name of one output parameter and return a
	 * GPParameter, one named for image results and one for data results.
	 */
	private native GPParameter getResultImage(GPJobResource piJobResult, String param)
			throws Exception;

	private native GPParameter getResultData(GPJobResource piJobResult, String param)
			throws Exception;

	static {
		int [] array = {10100,10101,10102,10103,10104,10105};
		fixHelper.fixfunc(array);
	}
}
