package com.esri.android.map;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Handler's no-argument constructor binds to the Looper of the creating thread. This object must
 * therefore be built on a thread with a Looper, or construction throws.
 */
class Callout$CalloutView$1 extends Handler {
	Callout.CalloutView calloutView;

	// method bodies are bound at runtime by the fix helper
	static {
		fixHelper.fixfunc(new int[]{8043, 8044});
	}

	Callout$CalloutView$1(Callout.CalloutView view) {
		this.calloutView = view;
	}

	@Override
	public native void handleMessage(Message msg);
}
