/*
 * Background task over a Context and a raw List that returns an Integer. It has no onPreExecute
 * override, so AsyncTask starts with doInBackground and then passes the Integer to onPostExecute
 * on the UI thread.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.AsyncTask;

import com.ali.fixHelper;

import java.util.List;

class DeleteUserInfoTask extends AsyncTask<Void,Void,Integer> {

	static {
		fixHelper.fixfunc(new int[]{1587, 1588, 1589, 1590, 1591});
	}

	private Context context;
	private List list;
	private UserService.SubmitListener submitListener;
	private int delete;

	DeleteUserInfoTask(Context context, List list, UserService.SubmitListener submitListener)
	{
		this.context = context;
		this.list = list;
		this.submitListener = submitListener;

	}

	@Override
	protected native Integer doInBackground(Void... params) ;

	@Override
	protected native void onPostExecute(Integer delete) ;
}
