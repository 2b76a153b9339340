package com.esri.android.map;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class Callout$CalloutView$3 implements Handler.Callback {
	Callout.CalloutView calloutView;

	// method bodies are bound at runtime by the fix helper
	static {
		fixHelper.fixfunc(new int[]{7817, 7818});
	}

	Callout$CalloutView$3(Callout.CalloutView view) {
		this.calloutView = view;
	}

	/**
	 * Returning true marks the message handled, so the Handler's own handleMessage is skipped;
	 * false passes the message on.
	 */
	@Override
	public native boolean handleMessage(Message msg);
}
