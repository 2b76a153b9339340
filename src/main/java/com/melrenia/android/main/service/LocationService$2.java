package com.melrenia.android.main.service;

import android.location.Location;
import android.os.AsyncTask;

class LocationService$2 extends AsyncTask<Void, Void, Location> {
	protected Location doInBackground(Void... params) {
		// Runs off the main thread.
		return LocationJavaData.getLocationByBaidu(address);
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(Location result) {
		// Runs on the main thread; a null location is passed to the listener unchanged.
		addressLocationListener.onSelection(result);
	}

	LocationService$2(String address,LocationService.AddressLocationListener addressLocationListener){
		this.address = address;
		this.addressLocationListener = addressLocationListener;
	}


		private String address;

		private LocationService.AddressLocationListener addressLocationListener;
}
