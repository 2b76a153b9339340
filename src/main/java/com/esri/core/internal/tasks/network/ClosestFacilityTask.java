/*
 * Builds a closest-facility request on ServiceTask from parameters, a service URL and optional
 * credentials. Each constructor hands the URL and credentials to the superclass, then stores the
 * parameters in the inherited input field.
 */
package com.esri.core.internal.tasks.network;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.na.ClosestFacilityResult;
import com.esri.core.tasks.na.NetworkDescription;

public class ClosestFacilityTask extends ServiceTask {
	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{19735, 19736, 19737, 19738, 19739, 19740});
	}

	public ClosestFacilityTask(ClosestFacilityParameters parameters,
			String url, UserCredentials userCredentials) {
		super(url, userCredentials);
		// The input field is set only after super returns, so the superclass constructor runs
		// without the parameters.
		this.input = parameters;
	}

	public ClosestFacilityTask(ClosestFacilityParameters parameters,
			String url, UserCredentials userCredentials,
			TaskListener<ClosestFacilityResult> listener) {
		// Same as the three-argument form, but also passes the superclass a listener typed to
		// ClosestFacilityResult.
		super(url, userCredentials, listener);
		this.input = parameters;
	}

	public native ClosestFacilityParameters getParameters() throws Exception;

	public native ClosestFacilityResult getResult() throws Exception;

	public native NetworkDescription getNetworkDescription() throws Exception;

	@Override
	public native Object execute() throws Exception;
}
