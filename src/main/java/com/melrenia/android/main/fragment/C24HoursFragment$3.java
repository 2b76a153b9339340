package com.melrenia.android.main.fragment;

import android.os.AsyncTask;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.ForcastOneHourDetail;

/**
 * A second task of the same shape. Its result reaches onPostExecute on the UI thread, so views may
 * be touched there.
 */
class C24HoursFragment$3 extends AsyncTask<String, Object, ForcastOneHourDetail> {

		C24HoursFragment this$0;

		static {
			fixHelper.fixfunc(new int[]{4571, 4572, 4573, 4574, 4575});
		}

		C24HoursFragment$3(C24HoursFragment fragment) {
			this.this$0 = fragment;
		}

		 native protected ForcastOneHourDetail doInBackground(String... params);

		 native protected void onPostExecute(ForcastOneHourDetail justForcast);
	}
