/*
 * Background task over a raw List with a Context and a SubmitListener, returning a
 * String-to-String map; onPreExecute and onPostExecute run on the UI thread around doInBackground.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.AsyncTask;

import com.ali.fixHelper;

import java.util.List;
import java.util.Map;

class SubmitUserInfoTask extends AsyncTask<Void, Void, Map<String,String>> {

	static {
		fixHelper.fixfunc(new int[]{1347, 1348, 1349, 1350, 1351, 1352});
	}

	private Context context;
	private List list;
	private UserService.SubmitListener submitListener;

	/**
	 * Argument order is list then context, the reverse of the DeleteUserInfoTask constructor, so
	 * callers must not swap them.
	 */
	SubmitUserInfoTask(List list, Context context, UserService.SubmitListener submitListener)
	{
		this.context = context;
		this.list = list;
		this.submitListener = submitListener;

	}

	@Override
	protected native void onPreExecute() ;

	@Override
	protected native Map<String,String> doInBackground(Void... params) ;

	@Override
	protected native void onPostExecute(Map<String,String> map) ;
}
