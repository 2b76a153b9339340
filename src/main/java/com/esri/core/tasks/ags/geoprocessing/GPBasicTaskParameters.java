package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;

import java.util.Map;

/**
 * 
 * A holder for a Geoprocessing task's parameters.  Base class.
 * All Geoprocessing parameters classes should derive from this class.
 */
class GPBasicTaskParameters extends ActionInput {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{12372, 12373, 12374});
	}

	/**
     * A default constructor for this class.
     */
    GPBasicTaskParameters() {
    }

    /**
     * GPGetJobResultParameters and GPJobStatusParameters override both of these with their own
     * request fields and checks.
     */
    @Override
	native public Map<String, String> generateRequestParams() throws Exception;

	@Override
	native public boolean validate();
}
