/*
 * Task that sends ExportTileCacheParameters with user credentials to a service URL; execute and
 * getResultUrl are native. The async flag is kept in this object and changed only through
 * setAsync.
 */
package com.esri.core.internal.tasks.tilecache;

import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.tilecache.ExportTileCacheParameters;

public class ExportTileCacheTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	private boolean async;

	public ExportTileCacheTask(ExportTileCacheParameters exportTileCacheParams,
			String serviceUrl, UserCredentials userCredentials) {
		super(serviceUrl, userCredentials);
		this.input = exportTileCacheParams;
		// Both constructors leave async off until setAsync is called.
		this.async = false;
	}

	public ExportTileCacheTask(ExportTileCacheParameters exportTileCacheParams,
			String serviceUrl, UserCredentials userCredentials,
			TaskListener<String> taskCallback) {
		super(serviceUrl, userCredentials, taskCallback);
		this.input = exportTileCacheParams;
		this.async = false;
	}

	@Override
	public native Object execute() throws Exception;

	public void setAsync(boolean async) {
		this.async = async;
	}

	public boolean isAsync() {
		return async;
	}

	public native String getResultUrl() throws Exception;
}
