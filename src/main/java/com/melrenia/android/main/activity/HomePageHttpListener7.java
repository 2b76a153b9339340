/*
 * Success listener for a BaseHttpAction request made for HomePageActivity, with two native
 * onSuccess overloads and the activity kept from construction.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.core.webapi.BaseHttpAction;
import com.lidroid.xutils.http.ResponseInfo;

class HomePageHttpListener7 extends BaseHttpAction.OnHttpActionListenerImpl {

	static {
		fixHelper.fixfunc(new int[]{222, 223, 224});
	}

	@Override
	public native void onSuccess(ResponseInfo response, Object object);

	/**
	 * Chosen at compile time over the Object overload when the second argument's static type is
	 * Integer, the more specific parameter.
	 */
	public native void onSuccess(ResponseInfo<String> responseInfo,
			Integer upadte);

	HomePageHttpListener7(HomePageActivity homePageActivity) {
		super();
		this.homePageActivity = homePageActivity;
	}

	HomePageActivity homePageActivity;
}
