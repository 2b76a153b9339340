/*
 * Success callback for a BaseHttpAction request on behalf of HomePageActivity; both onSuccess
 * variants are native and share the stored activity reference.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.core.webapi.BaseHttpAction;
import com.lidroid.xutils.http.ResponseInfo;

class HomePageHttpListener8 extends BaseHttpAction.OnHttpActionListenerImpl {

	static {
		fixHelper.fixfunc(new int[]{12, 13, 14});
	}

	@Override
	public native void onSuccess(ResponseInfo response, Object object);

	HomePageHttpListener8(HomePageActivity homePageActivity) {
		super();
		this.homePageActivity = homePageActivity;
	}

	/**
	 * A call whose second argument is statically Integer picks this overload rather than the raw
	 * Object one, because Integer is more specific.
	 */
	public native void onSuccess(ResponseInfo<String> responseInfo,
			Integer lastUpateId);

	HomePageActivity homePageActivity;
}
