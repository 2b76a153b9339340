/*
 * Moves StoreResult database work onto AsyncTask background threads, with the DAO obtained through
 * the inherited getDatabaseHelper. storeResult saves one record and reports nothing back, while
 * queryStore loads all records and hands them to a StoreQueryListener on the main thread. Both
 * methods print and swallow an SQLException, so a failed query reaches the listener as null.
 */
package com.melrenia.android.trafficweather.service;

import android.content.Context;
import android.os.AsyncTask;

import com.melrenia.android.trafficweather.domain.StoreResult;

import java.sql.SQLException;
import java.util.List;

public class DetinationService extends BaseService {

	public interface StoreQueryListener {
		public void onQuerySuccess(List<StoreResult> stores);
	}

	public static void storeResult(final Context context, final StoreResult storeResult) {
		AsyncTask<StoreResult, Integer, Void> task = new AsyncTask<StoreResult, Integer, Void>() {

			@Override
			protected Void doInBackground(StoreResult... params) {
				try {
					// createOrUpdate inserts the record or updates the row with the same id, so
					// saving the same result twice leaves one row.
					getDatabaseHelper(context).getStoreResultDao().createOrUpdate(storeResult);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return null;
			}
		};
		task.execute();
	}

	public static void queryStore(final Context context, final StoreQueryListener listener) {
		AsyncTask<Void, Integer, List<StoreResult>> task = new AsyncTask<Void, Integer, List<StoreResult>>() {

			@Override
			protected List<StoreResult> doInBackground(Void... params) {
				try {
					return getDatabaseHelper(context).getStoreResultDao().getAllStore();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(List<StoreResult> result) {
				super.onPostExecute(result);
				if (listener != null) {
					listener.onQuerySuccess(result);
				}
			}

		};
		task.execute();
	}
}
