/*
 * Click listener that BaseActivity.initParentView puts on the title bar's home button.
 */
package com.melrenia.android.main.activity;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;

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

	/**
	 * 回到首页：关闭首页之上的界面，首页不重新创建
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HomePageActivity.class);
		// With CLEAR_TOP and SINGLE_TOP together, an existing HomePageActivity in the task
		// receives the intent instead of a new instance being created.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		// The current screen is finished explicitly as well, so it closes along with the screens
		// that CLEAR_TOP removes.
		activity.finish();
	}
	
}
