/*
 * Click listener that keeps an AlertInfoActivity; onClick is native, and the class passes a fixed
 * integer array to fixHelper.fixfunc when it loads.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class PushStartClickListener implements View.OnClickListener
{
	AlertInfoActivity activity;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{3197, 3198});
	}
	
	PushStartClickListener(AlertInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public native void onClick(View v);
	
}
