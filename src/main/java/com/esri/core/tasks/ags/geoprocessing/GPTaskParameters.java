/*
 * Collects what a geoprocessing job request needs: input parameters, output and processing spatial
 * references, Z and M flags, and which outputs to fetch as data or as map images. It also records
 * whether to poll and at what interval. The constructors chain, so the three-argument form sets
 * the inputs, then the data names, then the image names. validate and generateRequestParams
 * override those declared by GPBasicTaskParameters.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;

import java.util.List;
import java.util.Map;

/**
 * Parameters for Geoprocessing tasks.
 *
 */
class GPTaskParameters extends GPBasicTaskParameters {
	private static final long serialVersionUID = 1L;
	/**
	 * False by default, so polling stays off unless setPollForCompletion(true) is called.
	 */
	private boolean _pollForCompletion;
	/**
	 * Zero by default; setStatusCallbackInterval takes milliseconds.
	 */
	private long _statusCallbackInterval;
	/**
	 * Both default to true, unlike the other flags, the same values GPRecordSet puts in its own
	 * request map.
	 */
	private boolean _returnZ = true;
	private boolean _returnM = true;
	private SpatialReference _outSR;
	private SpatialReference _processSR;
	/**
	 * Held by reference, not copied, so changes to the caller's list show up here.
	 */
	private List<GPParameter> _inputParameters;
	private String[] _outputDataParamNames;
	private String[] _outputImageParamNames;

	/**
	 * Read only through the package-private getters below.
	 */
	private GPTaskInfo _taskInfo;
	private GPServiceInfo _serviceInfo;

	/**
	 * Constructs the GPTaskParameters with the required input parameters.
	 * @param gpBasicParameters the required GP task parameters.
	 */
	public GPTaskParameters(List<GPParameter> gpBasicParameters)
	{
		super();
		// The list is stored as given; this constructor accepts null without complaint.
		_inputParameters = gpBasicParameters;

	}

	public GPTaskParameters(List<GPParameter> gpBasicParameters,
			String[] dataTypeParams) {
		// Chaining keeps the input list assignment in one constructor; the data names are then set
		// through the public setter.
		this(gpBasicParameters);
		this.setOutputDataParamNames(dataTypeParams);
	}

	public GPTaskParameters(List<GPParameter> gpBasicParameters,
			String[] dataTypeParams, String[] imageTypeParams) {
		// Chains through the two-argument form, so the image names are set last, and either name
		// array may be null.
		this(gpBasicParameters,dataTypeParams);
		this.setOutputImageParamNames(imageTypeParams);
	}

    /**
     * Returns the output spatial reference of this task.
     * @return the output spatial reference of this task.
     */
	public SpatialReference getOutSR() {
		return _outSR;
	}

	/**
	 * Sets the output Spatial Reference for the task.
	 * @param outSR  the output Spatial Reference for the task to set
	 */
	public void setOutSR(SpatialReference outSR) {
		_outSR = outSR;
	}

    /**
     * Returns the processing Spatial Reference for the task.
     * @return the processing Spatial Reference for the task
     */
	public SpatialReference getProcessSR() {
		return _processSR;
	}

	/**
	 * Sets the input Spatial Reference for the task.
	 * @param processSR  the input Spatial Reference for the task to set
	 */
	public void setProcessSR(SpatialReference processSR) {
		_processSR = processSR;
	}

	public List<GPParameter> getGPInputParameters()
	{
		return _inputParameters;
	}

	public void setGPInputParameters(List<GPParameter> parameters)
	{
		this._inputParameters = parameters;
	}

	/**
	 * Lets the user know if the GP task should return Z values in the operation result.
	 * @return True if Z value should be returned with the geometry
	 * geometry's x,y,z coordinates.
	 */
	public boolean isReturnZ() {
		return _returnZ;
	}

    /**
     * If set to true, geoprocessing task will return Z dimension. (default is true)
     * @param returnZ true to include Z values with geometry x,y values in the response.
     */
	public void setReturnZ(boolean returnZ) {
		this._returnZ = returnZ;
	}

    /**
     * Lets the user know if the GP task has been configured to return M values for the geometry(measure) in
     * the operation result.
     * @return True if measure should be returned with the geometry
     * geometry's x,y,m coordinates.
     */
	public boolean isReturnM() {
		return _returnM;
	}

    /**
     * If set to true, geoprocessing task will return M dimension. (default is true)
     * @param returnM true to return measure values with geometry x,y coordinates.
     */
	public void setReturnM(boolean returnM) {
		this._returnM = returnM;
	}

    /**
     * Get the name(s) of parameter(s) containing outputs from the job that must be returned in the
     * final call for results at the end of the task.
     * @return the output parameter names to return data for.
     */
	public String[] getOutputDataParamNames() {
		return _outputDataParamNames;
	}

    /**
     * Set the names of output parameters to return data for from a completed job.
     * @param outputParamNames the names of the output parameters to return data for.
     */
	public void setOutputDataParamNames(String[] outputParamNames) {
		// Stores the array itself; passing null clears the data outputs.
		this._outputDataParamNames = outputParamNames;
	}

    /**
     * Get the name(s) of parameter(s) that will result in getting MapImages from the job if
     * it has completed successfully.
     * @return the names of parameters containing MapImages
     */
	public String[] getOutputImageParamNames() {
		return _outputImageParamNames;
	}

    /**
     * Set the name(s) of parameter(s) containing results from a successful execution that
     * are MapImages that must be retrieved with the job results.
     * @param outputImageParamNames the names of the image parameters.
     */
	public void setOutputImageParamNames(String[] outputImageParamNames) {
		// Stores the array itself; passing null clears the image outputs.
		this._outputImageParamNames = outputImageParamNames;
	}

	public boolean isPollForCompletion()
	{
		return _pollForCompletion;
	}

	public void setPollForCompletion(boolean poll)
	{
		this._pollForCompletion = poll;
	}

	public void setStatusCallbackInterval(long milliseconds)
	{
		// No range check is made, so zero or negative values are stored as given.
		_statusCallbackInterval = milliseconds;
	}

    /**
     * Returns the status update callback interval set for this task.
     * @return the status update callback interval set for this task.
     */
	public long getStatusCallbackInterval()
	{
		return _statusCallbackInterval;
	}

	@Override
	public native boolean validate();

	@Override
	public native Map<String, String> generateRequestParams() throws Exception;


	/**
	 * Package-private, so only classes in this package can read the stored service and task info.
	 */
	GPServiceInfo getServiceInfo() {
		return _serviceInfo;
	}


	GPTaskInfo getTaskInfo() {
		return _taskInfo;
	}

	static {
		int [] array = {14911,14912,14913,14914,14915,14916,14917,14918,14919,14920,14921,14922,
				14923,14924,14925,14926,14927,14928,14929,14930,14931,14932,14933,14934,14935};
		fixHelper.fixfunc(array);
	}
}
