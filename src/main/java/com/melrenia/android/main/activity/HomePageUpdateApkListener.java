/*
 * Receives an UpdateApk result from HomePageService's update lookup and handles it natively, with
 * the HomePageActivity given at construction.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.UpdateApk;
import com.melrenia.android.main.service.HomePageService;

class HomePageUpdateApkListener implements HomePageService.SelectUpdateApkListener {

	static {
		fixHelper.fixfunc(new int[]{1018, 1019});
	}

	HomePageUpdateApkListener(HomePageActivity homePageActivity) {
		super();
		this.homePageActivity = homePageActivity;
	}

	HomePageActivity homePageActivity;
	@Override
	public native void onUpdate(UpdateApk apk);

}
