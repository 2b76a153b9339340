package com.esri.core.tasks.ags;

import com.ali.fixHelper;

/**
 * Pairs a TaskCallbackListener owner with a Throwable as a Runnable, so reporting an error can be
 * queued and run later.
 */
class ErrorRunnable implements Runnable {

	TaskCallbackListener owner;
	Throwable error;

	static {
		fixHelper.fixfunc(new int[]{10398, 10399});
	}

	ErrorRunnable(TaskCallbackListener owner, Throwable error) {

	}

	@Override
	public native void run();
}
