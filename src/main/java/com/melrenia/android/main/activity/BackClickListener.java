/*
 * Click listener that BaseActivity.initParentView puts on the title bar's back button; a click
 * finishes the activity it was built with.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class BackClickListener implements View.OnClickListener
{
	BaseActivity activity;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{11499, 11500});
	}
	
	BackClickListener(BaseActivity activity)
	{
		this.activity=activity;
	}

	/**
	 * 返回：关闭当前界面
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
