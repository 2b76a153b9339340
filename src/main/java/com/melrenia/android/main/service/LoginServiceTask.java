/*
 * Background task that carries phone, password, lastUUID, a coordinate pair and an address, all
 * set once in the constructor, and returns a String-to-String map. It has no onPreExecute, so work
 * starts in doInBackground and the map then reaches onPostExecute on the UI thread.
 */
package com.melrenia.android.main.service;

import android.os.AsyncTask;

import com.ali.fixHelper;

import java.util.Map;

class LoginServiceTask extends AsyncTask<Void,Void,Map<String,String>> {

	static {
		fixHelper.fixfunc(new int[]{2101, 2102, 2103, 2104, 2105});
	}

	private String phone;
	private String password;
	private String lastUUID;
	private double longitude;
	private double latitude;
	private String address;
	private UserService.UserServiceListener userServiceListener;
	/**
	 * Parameter order is longitude then latitude; because both are double, swapped arguments still
	 * compile.
	 */
	LoginServiceTask(String phone, String password, String lastUUID,double longitude,double latitude, String address,  UserService.UserServiceListener userServiceListener)
	{
		this.phone = phone;
		this.password = password;
		this.lastUUID = lastUUID;
		this.longitude = longitude;
		this.latitude = latitude;
		this.address = address;
		this.userServiceListener = userServiceListener;
	}


	@Override
	protected native Map<String,String> doInBackground(Void... params) ;
	@Override
	protected native void onPostExecute(Map<String,String> map) ;
}
