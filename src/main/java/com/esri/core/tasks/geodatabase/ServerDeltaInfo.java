/*
 * Holds the file name of a delta from the server and whether one exists; the flag is true exactly
 * when a non-null name was passed to the constructor, and the no-argument constructor gives a null
 * name and false.
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;

class ServerDeltaInfo {

	private String _serverDeltaFilename;
	private boolean _serverDeltaAvailable;

	static {
		fixHelper.fixfunc(new int[]{6674, 6675, 6676, 6677});
	}

	public ServerDeltaInfo() {

	}

	public ServerDeltaInfo(String serverDeltaFilename) {
		_serverDeltaFilename = serverDeltaFilename;

		_serverDeltaAvailable = null != _serverDeltaFilename;
	}

	public String getServerDeltaFilename() {
		return _serverDeltaFilename;
	}

	public boolean isServerDeltaAvailable() {
		return _serverDeltaAvailable;
	}
}
