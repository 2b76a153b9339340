package com.melrenia.android.main.domain;

/**
 * 文件下载结果
 * <p>
 * localpath is the downloaded file's local path; alwaysExit is true when the file was already
 * there (the redirected address had been downloaded before) and nothing new was fetched.
 */
public class FileResult {

	private String localpath;
	private boolean alwaysExit;

	public FileResult(String localpath, boolean alwaysExit) {
		this.localpath = localpath;
		this.alwaysExit = alwaysExit;
	}

	public String getLocalpath() {
		return localpath;
	}

	public void setLocalpath(String localpath) {
		this.localpath = localpath;
	}

	public boolean isAlwaysExit() {
		return alwaysExit;
	}

	public void setAlwaysExit(boolean alwaysExit) {
		this.alwaysExit = alwaysExit;
	}

}
