/*
 * Runnable that keeps a SpeechTask owner reference. Its run method is native, so it executes
 * outside Java.
 */
package com.iflytek.cloud.b.handler;

import com.ali.fixHelper;

final class ResultRunnable implements Runnable {
	SpeechTask owner;

	static {
		fixHelper.fixfunc(new int[]{14248, 14249});
	}

	ResultRunnable(SpeechTask owner) {
	}

	@Override
	public native void run();
}
