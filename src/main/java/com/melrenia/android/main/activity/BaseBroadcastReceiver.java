/*
 * Receiver that BaseActivity.onCreate registers for ACTION_EXIT; it finishes the single activity
 * it was built with and ignores a null intent or any other action.
 */
package com.melrenia.android.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;

class BaseBroadcastReceiver extends BroadcastReceiver
{
	BaseActivity activity;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{11557, 11558});
	}

	BaseBroadcastReceiver(BaseActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 收到 BaseActivity.ACTION_EXIT 时关闭界面
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && BaseActivity.ACTION_EXIT.equals(intent.getAction())) {
			activity.finish();
		}
	}
	
}
