/*
 * Loads rain and snow coordinate data in the background through
 * HomePageJavaData.getRainSnowCoordinate and passes the ResultMsg to BaseServiceListener.onSuccess
 * on the UI thread.
 */
package com.melrenia.android.main.service;

import android.os.AsyncTask;

import com.melrenia.android.core.domain.ResultMsg;

class HomePageService$2 extends AsyncTask<String, Void, ResultMsg> {
	protected ResultMsg doInBackground(String... params) {
		return HomePageJavaData.getRainSnowCoordinate();
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(ResultMsg result) {
		// The result is forwarded as is, null included; the listener is called without a null
		// check, so one must be supplied.
		listener.onSuccess(result);
	}

	HomePageService$2(com.melrenia.android.core.service.BaseService.BaseServiceListener listener){
		this.listener = listener;
	}


		private com.melrenia.android.core.service.BaseService.BaseServiceListener listener;
}
