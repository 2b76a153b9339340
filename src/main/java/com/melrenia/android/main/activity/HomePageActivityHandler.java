/*
 * Receives Handler messages for a HomePageActivity through a native handleMessage; the no-argument
 * super() binds it to the creating thread's Looper.
 */
package com.melrenia.android.main.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * HomePageActivity 的消息处理
 */
class HomePageActivityHandler extends Handler {

	static {
		fixHelper.fixfunc(new int[]{1170, 1171});
	}

	HomePageActivityHandler(HomePageActivity homePageActivity) {
		super();
		this.homePageActivity = homePageActivity;
	}

	HomePageActivity homePageActivity;
	@Override
	public native void handleMessage(Message msg);

}
