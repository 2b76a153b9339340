/*
 * Pairs a TaskCallbackListener owner with a completed value as a Runnable, so delivering a
 * completion can be queued and run later.
 */
package com.esri.core.tasks.ags;

import com.ali.fixHelper;

class CompletionRunnable implements Runnable {

	TaskCallbackListener owner;
	Object value;

	static {
		fixHelper.fixfunc(new int[]{10297, 10298});
	}

	CompletionRunnable(TaskCallbackListener owner, Object value) {

	}

	@Override
	public native void run();
}
