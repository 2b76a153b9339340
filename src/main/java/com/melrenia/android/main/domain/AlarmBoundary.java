package com.melrenia.android.main.domain;

/**
 * 预警区域边界文件
 * <p>
 * One entry of the boundary file list, read by gson: the stored file's key, its file name and
 * its etag (the MD5 of the file content), which tells whether the local copy is current.
 */
public class AlarmBoundary {
	private String key;
	private String filename;
	private String etag;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getEtag() {
		return etag;
	}

	public void setEtag(String etag) {
		this.etag = etag;
	}

}
