package com.melrenia.android.main.fragment;

import android.os.AsyncTask;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.ForcastOneHourDetail;

/**
 * Fetches one ForcastOneHourDetail. doInBackground runs off the UI thread, and onPostExecute
 * receives its result on the UI thread.
 */
class C24HoursFragment$2 extends AsyncTask<String, Object, ForcastOneHourDetail> {

		C24HoursFragment this$0;

		static {
			fixHelper.fixfunc(new int[]{5926, 5927, 5928, 5929, 5930});
		}

		C24HoursFragment$2(C24HoursFragment fragment) {
			this.this$0 = fragment;
		}

		 native protected ForcastOneHourDetail doInBackground(String... params);

		 native protected void onPostExecute(ForcastOneHourDetail justForcast);
	}
