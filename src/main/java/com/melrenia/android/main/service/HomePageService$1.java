/*
 * Fetches update information on an AsyncTask worker thread through HomePageJavaData.requestUpdate
 * and hands the resulting UpdateApk to SelectUpdateApkListener.onUpdate on the UI thread.
 */
package com.melrenia.android.main.service;

import android.os.AsyncTask;

import com.melrenia.android.main.domain.UpdateApk;

/**
 * 自动检测新版本
 */
class HomePageService$1 extends AsyncTask<String, Void, UpdateApk> {	
	private HomePageService.SelectUpdateApkListener selectUpdateApkListener;

	HomePageService$1(HomePageService.SelectUpdateApkListener selectUpdateApkListener){
		this.selectUpdateApkListener = selectUpdateApkListener;
	}

	@Override
	protected UpdateApk doInBackground(String... params) {
		return HomePageJavaData.requestUpdate();
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(UpdateApk result) {
		// With a null listener the result is dropped; any result, null included, is forwarded, so
		// onUpdate must accept null.
		if(selectUpdateApkListener!=null){
			selectUpdateApkListener.onUpdate(result);
		}
	}

}
