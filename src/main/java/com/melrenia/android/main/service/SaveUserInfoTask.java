/*
 * Background task that holds a Context and one UseStatistics and returns nothing. Only
 * doInBackground is overridden, so the UI-thread callbacks are AsyncTask's defaults, which do
 * nothing.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.AsyncTask;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.UseStatistics;

class SaveUserInfoTask extends AsyncTask<Void,Void,Void> {
	static {
		fixHelper.fixfunc(new int[]{1873, 1874, 1875});
	}

	private Context context;
	private UseStatistics userStatistics;
	SaveUserInfoTask(Context context,UseStatistics userStatistics)
	{
		this.context = context;
		this.userStatistics = userStatistics;
	}
	@Override
	protected native Void doInBackground(Void... params) ;
}
