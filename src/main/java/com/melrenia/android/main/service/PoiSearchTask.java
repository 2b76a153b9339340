/*
 * Background task that takes a keyword and a SearchListener and returns a list of ChinaCity.
 * onPreExecute runs first on the UI thread, then doInBackground on a worker thread, and finally
 * onPostExecute receives the list on the UI thread.
 */
package com.melrenia.android.main.service;

import android.os.AsyncTask;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.ChinaCity;

import java.util.List;

class PoiSearchTask extends AsyncTask<Void,Void,List<ChinaCity>> {
	private String keyword;
	static {
		fixHelper.fixfunc(new int[]{2169, 2170, 2171, 2172, 2173, 2174});
	}


	private UserService.SearchListener searchListener;
	PoiSearchTask(String keyword, UserService.SearchListener searchListener)
	{
		this.keyword = keyword;
		this.searchListener = searchListener;
	}


	@Override
	protected native void onPreExecute() ;
	@Override
	protected native List<ChinaCity> doInBackground(Void... params) ;


	@Override
	protected native void onPostExecute(List<ChinaCity> result) ;
}
