/*
 * Background task with the same phone, password, signCode and UserServiceListener inputs as
 * ModifyServiceTask, returning a String-to-String map. It has no onPreExecute, so work starts in
 * doInBackground and the map reaches onPostExecute on the UI thread.
 */
package com.melrenia.android.main.service;

import android.os.AsyncTask;

import com.ali.fixHelper;

import java.util.Map;

class RegisterServiceTask extends AsyncTask<Void,Void,Map<String,String>> {


	static {
		fixHelper.fixfunc(new int[]{1938, 1939, 1940, 1941, 1942});
	}


	private String phone;
	private String password;
	private String signCode;
	private UserService.UserServiceListener userServiceListener;
	RegisterServiceTask(String phone, String password, String signCode, UserService.UserServiceListener userServiceListener)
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
