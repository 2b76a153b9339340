/*
 * Background task built from phone, password, signCode and a UserServiceListener. It takes no
 * execute arguments and skips onPreExecute, builds a String-to-String map on a worker thread, and
 * hands the map to onPostExecute on the UI thread.
 */
package com.melrenia.android.main.service;

import android.os.AsyncTask;

import com.ali.fixHelper;

import java.util.Map;

class ModifyServiceTask extends AsyncTask<Void,Void,Map<String,String>> {

	static {
		fixHelper.fixfunc(new int[]{1789, 1790, 1791, 1792, 1793});
	}

	private String phone;
	private String password;
	private String signCode;
	private UserService.UserServiceListener userServiceListener;
	ModifyServiceTask(String phone, String password, String signCode, UserService.UserServiceListener userServiceListener)
	{
		this.phone = phone;
		this.password = password;
		this.signCode = signCode;
		this.userServiceListener = userServiceListener;
	}

	@Override
	protected native Map<String,String> doInBackground(Void... params) ;
	@Override
	protected native void onPostExecute(Map<String,String> map) ;
}
