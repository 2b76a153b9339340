/*
 * Background task with no execute arguments that produces a String-to-String map; AsyncTask calls
 * onPreExecute and onPostExecute on the UI thread around doInBackground on a worker thread.
 */
package com.melrenia.android.main.service;

import android.os.AsyncTask;

import com.ali.fixHelper;

import java.util.Map;

class CodeServiceTask extends AsyncTask<Void,Void,Map<String,String>> {

	static {
		// Runs once at class initialization, ahead of any constructor or native method on this
		// class.
		fixHelper.fixfunc(new int[]{2335, 2336, 2337, 2338, 2339, 2340});
	}


	private String phone;
	private UserService.CodeServiceListener codeServiceListener;
	CodeServiceTask(String phone, UserService.CodeServiceListener codeServiceListener)
	{
		this.phone = phone;
		this.codeServiceListener = codeServiceListener;
	}


	@Override
	protected native void onPreExecute() ;


	@Override
	protected native Map<String,String> doInBackground(Void... params) ;
	@Override
	protected native void onPostExecute(Map<String,String> map) ;

}
