/*
 * Describes a task that fetches portal information as a PortalInfo, either synchronously or
 * through a TaskListener. execute and fetchPortalInfo are native, so the only Java logic here
 * builds the self URL.
 */
package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalInfo;

public class PortalInfoTask extends ServiceTask {
	
	private static final long serialVersionUID = 1L;

	// Registers the native method implementations.
	static {
		fixHelper.fixfunc(new int[]{3363, 3364, 3365, 3366});
	}

	public PortalInfoTask(final PortalRequestInput portalRequestInput,
			final String accessToken, UserCredentials userCredentials) {
		// Passing a null listener gives the synchronous form.
		this(portalRequestInput, accessToken, userCredentials, null);
	}
	
	public PortalInfoTask(final PortalRequestInput portalRequestInput,
			final String accessToken, UserCredentials userCredentials,
			TaskListener<PortalInfo> listener) {
		super(portalRequestInput, accessToken, userCredentials, listener);
	}
	
	@Override
	public native Object execute() throws Exception;
	
	public native PortalInfo fetchPortalInfo() throws Exception;
	
	private static final String buildPortalSelfUrl(final String nodeUrl,
			final boolean isHosted) {
		// Chooses the path by isHosted: nodeUrl X gives X/accounts/self when hosted and
		// X/portals/self otherwise. No slash is trimmed, so a nodeUrl ending in a slash produces a
		// double slash.
		return new StringBuilder().append(nodeUrl)
				.append(isHosted ? "/accounts/self" : "/portals/self").toString();
	}
}
