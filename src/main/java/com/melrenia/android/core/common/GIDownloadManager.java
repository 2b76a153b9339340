/*
 * Keeps the Context passed at construction for use by its native downloadManager method, which
 * takes the URL.
 */
package com.melrenia.android.core.common;

import android.content.Context;

import com.ali.fixHelper;

public class GIDownloadManager {
	/** 请求上下文 */

	private Context context;

	static {
		fixHelper.fixfunc(new int[]{12157, 12158});
	}

	public GIDownloadManager(Context context) {
		this.context = context;
	}

	/**
	 * 调用系统的下载管理器
	 * 
	 * @param url
	 */
	public native void downloadManager(String url);

}
