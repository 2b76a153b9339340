package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

import java.util.Map;

/**
 * Request parameters for a job status check, which carry only the job id.
 */
class GPJobStatusParameters extends GPBasicTaskParameters {

	private static final long serialVersionUID = 1L;

	private String _jobId;

	static {
		fixHelper.fixfunc(new int[]{12925, 12926, 12927, 12928, 12929});
	}

	/**
	 * 
	 * @param jobId
	 *            the job id
	 */
    public GPJobStatusParameters(String jobId) {
        // The id is stored as given, including null. The native validate decides whether it is
        // acceptable.
        _jobId = jobId;
    }

    /**
	 * Get the Job id for this task
	 * 
	 * @return Job id
	 */
	native public String getJobId();

	/**
	 * Set the job id for this task
	 * 
	 * @param jobId
	 *            the job id
	 */
	native public void setJobId(String jobId);

	@Override
	native public Map<String, String> generateRequestParams() throws Exception;

	@Override
	native public boolean validate();
}
