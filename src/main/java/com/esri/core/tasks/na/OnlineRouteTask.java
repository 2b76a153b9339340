/*
 * Route task for an online service whose solve, network-description and default-parameter calls,
 * and finalization, are all native. The Java side only declares fields for a URL, credentials, a
 * long handle and a NetworkDescription, and both constructors pass 0 upward.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;

class OnlineRouteTask extends RouteTask {

	String                _url;
	UserCredentials       credentials;

	private long mAttributeHelper;
	private NetworkDescription mDescription;

	static {
		fixHelper.fixfunc(new int[]{22692, 22693, 22694, 22695, 22696, 22697});
	}

	public OnlineRouteTask(String url) {
		super(0);
	}

	public OnlineRouteTask(String url, UserCredentials userCredentials) {
		super(0);
	}

	@Override
	public native RouteResult solve(RouteParameters parameters)
			throws Exception;

	@Override
	public native NetworkDescription getNetworkDescription() throws Exception;
		
	@Override
	public native RouteParameters retrieveDefaultRouteTaskParameters() throws Exception;

	@Override
	protected native void finalize() throws Throwable;


}
