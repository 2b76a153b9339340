package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

import java.util.Map;

/**
 * The two constructors fill different fields. The array form sets only the job and the result
 * types. The name form sets the job, the name and the image flag. The fields each form leaves out
 * keep their defaults: null for the name or the array, and false for the image flag.
 */
public class GPGetJobResultParameters extends GPBasicTaskParameters {
    private static final long serialVersionUID = 1L;

    private boolean _getImageData;

    private GPJobResource _jobResource;

    private int[] _parameterResultTypes;

    private String _parameterName;

    private boolean _returnM;

    private boolean _returnZ;

    /**
     * No constructor assigns this field, so it starts at 0. Likewise _returnM and _returnZ start
     * false.
     */
    private int _outSR;

    static {
        fixHelper.fixfunc(new int[]{15486, 15487, 15488, 15489, 15490, 15491, 15492, 15493, 15494, 15495, 15496, 15497,
                15498, 15499, 15500, 15501});
    }

    /**
     * If the task we want results from outputs multiple parameters, use this
     * constructor.
     * 
     * @param jobResource
     *            the parent job resource that we want results from
     * @param resultParameters
     *            the parameters that we want results from
     */
    public GPGetJobResultParameters(GPJobResource jobResource, int[] resultParameters) {
        _jobResource = jobResource;
        // The caller's array is kept by reference, not copied, so later changes to its elements
        // are seen here.
        _parameterResultTypes = resultParameters;
    }

    /**
     * If the job only outputs one result, use this constructor.
     * 
     * @param jobResource
     *            the output job resource
     * @param parameterName
     *            the parameter we want results from
     * @param getImageData
     *            true if we want to load image data in memory
     */
    public GPGetJobResultParameters(GPJobResource jobResource, String parameterName,
                                    boolean getImageData) {
        _jobResource = jobResource;
        _parameterName = parameterName;
        _getImageData = getImageData;
    }

    /**
     * Get the job resource
     * 
     * @return this job resource
     */
    native public GPJobResource getJobResource();

    /**
     * Set the job resource
     * 
     * @param jobResource
     *            set this job resource
     */
    native public void setJobResource(GPJobResource jobResource);

    /**
     * Get the parameters we want results from
     * 
     * @return integer array of parameters that we have set
     */
    native public int[] getParameterResultTypes();

    /**
     * Set the parameters we want to get results from
     * 
     * @param parameterResults
     *            int array of parameters to retrieve
     */
    native public void setParameterResultTypes(int[] parameterResults);

    /**
     * Parameter name we want results from
     * 
     * @return parameter name we want to retrieve
     */
    native public String getParameterName();

    /**
     * set the parameter name we want results from
     * 
     * @param parameterName
     *            parameter name we want to retrieve, if any
     */
    native public void setParameterName(String parameterName);

    /**
     * Retrieve in memory image data
     * 
     * @return true if we want to retrieve in memory image data
     */
    native public boolean isGetImageData();

    /**
     * Set to true if we want to retrieve in memory image data
     * 
     * @param getImageData
     *            set this to true if we want to set in memory image data
     */
    native public void setGetImageData(boolean getImageData);

    /**
     * Both M and Z flags default to false, and no constructor sets them.
     */
    native public boolean isReturnM();

    native public void setReturnM(boolean returnM);

    native public boolean isReturnZ();

    native public void setReturnZ(boolean returnZ);

    /**
     * May throw while building the request, unlike validate.
     */
    @Override
	native public Map<String, String> generateRequestParams() throws Exception;

    @Override
	native public boolean validate();
}
