/*
 * Handles a ResultMsg delivered to BaseService.BaseServiceListener.onNetSuccess for
 * LoadingActivity; the handler body is native and the activity comes from the constructor.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.core.domain.ResultMsg;
import com.melrenia.android.core.service.BaseService;

class LoadingBaseServiceListener implements BaseService.BaseServiceListener {
	LoadingActivity loadingActivity;

	static {
		fixHelper.fixfunc(new int[]{9569, 9570});
	}

	@Override
	public native void onNetSuccess(ResultMsg feedback);

	LoadingBaseServiceListener(LoadingActivity loadingActivity) {
		super();
		this.loadingActivity = loadingActivity;
	}

}
