package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * An xUtils download callback typed to File, so the ResponseInfo passed to onSuccess carries the
 * downloaded file.
 */
class DownloadPluginActivity$1 extends RequestCallBack<File> {
	DownloadPluginActivity this$0;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 7523, 7524, 7525, 7526 });
	}

	DownloadPluginActivity$1(DownloadPluginActivity activity) {
		this.this$0 = activity;
	}

	@Override
	public native void onFailure(HttpException exception,
			String message);

	/**
	 * current counts progress against total; isUploading separates upload progress from download
	 * progress.
	 */
	@Override
	public native void onLoading(long total, long current,
			boolean isUploading);

	@Override
	public native void onSuccess(ResponseInfo<File> responseInfo);
}
