/*
 * Runs location lookups as AsyncTasks: each static request method builds a new task, the lookup
 * through LocationJavaData runs on a worker thread, and the result reaches the given listener on
 * the UI thread. Three lookups are offered: coordinates to a BaiduAddress, an address string to a
 * Location, and coordinates to an address string. A new task per call is needed because an
 * AsyncTask instance may be executed only once.
 */
package com.melrenia.android.main.service;

import android.location.Location;
import android.os.AsyncTask;

import com.melrenia.android.main.domain.BaiduAddress;

/**
 * 与百度地图相关服务
 */
public class LocationService {

	/** 请求地址 */
	public interface BaiduAddressListener {
		public void onSuccess(BaiduAddress address);
	}

	/** 请求地址 */
	public interface AddressListener {
		public void onSuccess(String address);
	}

	/** 地址转经纬度 */
	public interface AddressLocationListener {
		public void onSelection(Location location);
	}

	/** 请求地址 */
	public static void requestLocationAddress(final Location location, final BaiduAddressListener baiduAddressListener) {
		// BaiduAddressTask drops null results, so this listener only sees a non-null address and
		// gets no call when the lookup fails.
		new BaiduAddressTask(baiduAddressListener).execute(location);
	}

	/** 地址转经纬度 */
	public static void requestLocationByAddress(final String address, final AddressLocationListener addressLocationListener) {
		// The returned Location, null included, goes to onSelection, so the listener must handle a
		// failed lookup.
		new AddressLocationTask(address, addressLocationListener).execute();
	}

	/** 请求地址 */
	public static void requestLocationAddress(Location location, final AddressListener addressListener) {
		new AddressTask(location, addressListener).execute(location.getLatitude(), location.getLongitude());
	}
	
	public static void requestFuturecastTable() {
	}

	/**
	 * Expects one Location in execute, since doInBackground reads only params[0].
	 */
	static class BaiduAddressTask extends AsyncTask<Location, Void, BaiduAddress> {	
		private LocationService.BaiduAddressListener baiduAddressListener;
				
		BaiduAddressTask(LocationService.BaiduAddressListener baiduAddressListener){
			this.baiduAddressListener = baiduAddressListener;
		}

		@Override
		protected BaiduAddress doInBackground(Location... params) {
			return LocationJavaData.getAddrByBaidu(params[0]);
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(BaiduAddress result) {
			if(result != null) {
				baiduAddressListener.onSuccess(result);
			}
		}

	}

	static class AddressLocationTask extends AsyncTask<Void, Void, Location> {
		protected Location doInBackground(Void... params) {
			return LocationJavaData.getLocationByBaidu(address);
		}

		protected void onPreExecute() {
		}

		protected void onPostExecute(Location result) {
			addressLocationListener.onSelection(result);
		}

		AddressLocationTask(String address,LocationService.AddressLocationListener addressLocationListener){
			this.address = address;
			this.addressLocationListener = addressLocationListener;
		}


			private String address;

			private LocationService.AddressLocationListener addressLocationListener;
	}

	static class AddressTask extends AsyncTask<Double, Void, String> {
		protected String doInBackground(Double... params) {
			// params[0] is latitude and params[1] longitude, matching the order
			// requestLocationAddress passes them.
			return LocationJavaData.getAddress(params[0], params[1]);
		}

		protected void onPreExecute() {
		}

		protected void onPostExecute(String result) {
			// The address string is forwarded as is, null included.
			addressListener.onSuccess(result);
		}

		AddressTask(Location location,LocationService.AddressListener addressListener){
			this.location = location;
			this.addressListener = addressListener;
		}


			private Location location;

			private LocationService.AddressListener addressListener;
	}
}
