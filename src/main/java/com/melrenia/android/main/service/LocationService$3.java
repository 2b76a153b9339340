package com.melrenia.android.main.service;

import android.location.Location;
import android.os.AsyncTask;

class LocationService$3 extends AsyncTask<Double, Void, String> {
	protected String doInBackground(Double... params) {
		// params[0] is latitude and params[1] is longitude, matching the execute call in
		// LocationService.
		return LocationJavaData.getAddress(params[0], params[1]);
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(String result) {
		// Runs on the main thread; a null address is passed on unchanged.
		addressListener.onSuccess(result);
	}

	LocationService$3(Location location,LocationService.AddressListener addressListener){
		this.location = location;
		this.addressListener = addressListener;
	}


		private Location location;

		private LocationService.AddressListener addressListener;
}
