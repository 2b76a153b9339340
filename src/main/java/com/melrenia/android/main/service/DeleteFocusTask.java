/*
 * Background task that carries phone, password, focusLocationId and a UserServiceListener, all
 * fixed at construction. doInBackground runs off the UI thread, and its String-to-String map is
 * handed to onPostExecute on the UI thread.
 */
package com.melrenia.android.main.service;

import android.os.AsyncTask;

import com.ali.fixHelper;

import java.util.Map;

class DeleteFocusTask extends AsyncTask<Void,Void,Map<String,String>> {


	static {
		// Runs once at class initialization, before any instance of this task exists.
		fixHelper.fixfunc(new int[]{8526, 8527, 8528, 8529, 8530, 8531});
	}

	private String phone;
	private String password;
	private String focusLocationId;
	private UserService.UserServiceListener userServiceListener;
	DeleteFocusTask(String phone, String password, String focusLocationId,UserService.UserServiceListener userServiceListener)
	{
		this.phone = phone;
		this.password = password;
		this.focusLocationId = focusLocationId;
		this.userServiceListener = userServiceListener;
	}



	@Override
	protected native void onPreExecute() ;
	@Override
	protected native Map<String,String> doInBackground(Void... params) ;

	@Override
	protected native void onPostExecute(Map<String,String> map) ;
}
