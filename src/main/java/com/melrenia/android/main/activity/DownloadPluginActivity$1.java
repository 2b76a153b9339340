package com.melrenia.android.main.activity;

import android.widget.Toast;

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
	public void onFailure(HttpException exception,
			String message) {
		Toast.makeText(this$0, "插件[" + DownloadPluginActivity.access$0(this$0).getName() + "]下载失败，请稍后再试",
				Toast.LENGTH_LONG).show();
		this$0.finish();
	}

	/**
	 * current counts progress against total; isUploading separates upload progress from download
	 * progress.
	 */
	@Override
	public void onLoading(long total, long current,
			boolean isUploading) {
		if (total > 0) {
			int progress = (int) (current * 100 / total);
			DownloadPluginActivity.access$2(this$0).setProgress(progress);
			DownloadPluginActivity.access$7(this$0).setText(progress + "%");
		}
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		DownloadPluginActivity.access$1(this$0, responseInfo.result.getAbsolutePath());
	}
}
