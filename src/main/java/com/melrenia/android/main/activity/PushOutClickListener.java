/*
 * Click listener that keeps an AlertInfoActivity; onClick is native, and the class passes a fixed
 * integer array to fixHelper.fixfunc when it loads.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class PushOutClickListener implements View.OnClickListener
{
	AlertInfoActivity activity;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{5922, 5923});
	}

	PushOutClickListener(AlertInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public native void onClick(View v);
	
}
