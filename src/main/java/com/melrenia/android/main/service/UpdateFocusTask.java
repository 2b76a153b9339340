/*
 * Background task that takes a phone string, a json string and a UserServiceListener, and returns
 * a String-to-String map. onPreExecute runs on the UI thread before doInBackground, and
 * onPostExecute runs there after it.
 */
package com.melrenia.android.main.service;

import android.os.AsyncTask;

import com.ali.fixHelper;

import java.util.Map;

class UpdateFocusTask extends AsyncTask<Void,Void,Map<String,String>> {


	static {
		fixHelper.fixfunc(new int[]{8652, 8653, 8654, 8655, 8656, 8657});
	}


	private String phone;
	private String json;
	private UserService.UserServiceListener userServiceListener;

	UpdateFocusTask(String phone,String json, UserService.UserServiceListener userServiceListener)
	{
		this.phone = phone;
		this.json = json;
		this.userServiceListener = userServiceListener;
	}

	@Override
	protected native void onPreExecute() ;


	@Override
	protected native Map<String,String> doInBackground(Void... params) ;

	@Override
	protected native void onPostExecute(Map<String,String> map) ;
}
