/*
 * Runnable that keeps an AboutUsActivity.MyWebviewClient; run is native, and a fixed integer array
 * goes to fixHelper.fixfunc on class load.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;

class ProgressRunnable implements Runnable
{
	AboutUsActivity.MyWebviewClient client;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{25334, 25335});
	}
	
	ProgressRunnable(AboutUsActivity.MyWebviewClient client)
	{
		this.client=client;
	}

	@Override
	public native void run();
	
}
