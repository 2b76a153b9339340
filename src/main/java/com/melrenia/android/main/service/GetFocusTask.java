/*
 * Background task keyed by a phone string whose doInBackground returns a list of FocusElements.
 * onPreExecute runs on the UI thread before the work begins, and onPostExecute receives the list
 * there afterwards.
 */
package com.melrenia.android.main.service;

import android.os.AsyncTask;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.FocusElements;

import java.util.List;

class GetFocusTask extends AsyncTask<Void,Void,List<FocusElements>> {

	static {
		fixHelper.fixfunc(new int[]{17479, 17480, 17481, 17482, 17483, 17484});
	}

	private String phone;
	private UserService.UserServiceListener userServiceListener;
	GetFocusTask(String phone, UserService.UserServiceListener userServiceListener)
	{
		this.phone = phone;
		this.userServiceListener = userServiceListener;
	}
	@Override
	protected native void onPreExecute() ;



	@Override
	protected native List<FocusElements> doInBackground(Void... params) ;

	@Override
	protected native void onPostExecute(List<FocusElements> focusElements) ;
}
