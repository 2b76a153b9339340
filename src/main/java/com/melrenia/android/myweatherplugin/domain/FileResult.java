package com.melrenia.android.myweatherplugin.domain;

/**
 * Pairs a local path with the alwaysExit flag. Both are set in the constructor and can be changed
 * later through the setters.
 */
public class FileResult {

	private String localpath;
	private boolean alwaysExit;

	public FileResult(String localpath, boolean alwaysExit) {
		this.localpath = localpath;
		this.alwaysExit = alwaysExit;
	}

	/**
	 * @return the localpath
	 */
	public String getLocalpath() {
		return localpath;
	}

	/**
	 * @param localpath
	 *            the localpath to set
	 */
	public void setLocalpath(String localpath) {
		this.localpath = localpath;
	}

	/**
	 * @return the alwaysExit
	 */
	public boolean isAlwaysExit() {
		return alwaysExit;
	}

	/**
	 * @param alwaysExit
	 *            the alwaysExit to set
	 */
	public void setAlwaysExit(boolean alwaysExit) {
		this.alwaysExit = alwaysExit;
	}

}
