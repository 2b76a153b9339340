/*
 * AsyncTask that turns Location arguments into a list of AlarmInfo records and hands that list to
 * onPostExecute; both steps are native, and the receiver reference is its only state.
 */
package com.melrenia.android.main.receiver;

import android.location.Location;
import android.os.AsyncTask;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.AlarmInfo;

import java.util.List;

class WarningRecevicer$1 extends AsyncTask<Location, Void, List<AlarmInfo>> {
	WarningRecevicer receiver;

	static {
		// 由 fixHelper 绑定 native 方法
		fixHelper.fixfunc(new int[]{22147, 22148, 22149, 22150, 22151});
	}

	WarningRecevicer$1(WarningRecevicer paramWarningRecevicer) {
		this.receiver = paramWarningRecevicer;
	}

	protected native List<AlarmInfo> doInBackground(Location... locations);

	protected native void onPostExecute(List<AlarmInfo> alarmInfos);
}
