package com.melrenia.android.main.service;

import android.location.Location;
import android.os.AsyncTask;

import com.melrenia.android.main.domain.BaiduAddress;

class LocationService$1 extends AsyncTask<Location, Void, BaiduAddress> {	
	private LocationService.BaiduAddressListener baiduAddressListener;
			
	LocationService$1(LocationService.BaiduAddressListener baiduAddressListener){
		this.baiduAddressListener = baiduAddressListener;
	}

	@Override
	protected BaiduAddress doInBackground(Location... params) {
		// Runs off the main thread, and only the first Location is used.
		return LocationJavaData.getAddrByBaidu(params[0]);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(BaiduAddress result) {
		// A null address means the listener is never called.
		if(result != null) {
			baiduAddressListener.onSuccess(result);
		}
	}

}
