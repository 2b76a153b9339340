package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

/**
 * Home button handler, holding its BaseActivity.
 */
class HomeClickListener implements View.OnClickListener
{
	BaseActivity activity;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{12186, 12187});
	}
	
	HomeClickListener(BaseActivity activity)
	{
		this.activity =activity;
	}

	@Override
	public native void onClick(View v);
	
}
