/*
 * RecognizerBase subclass that overrides three native hooks and adds a cancellation flag. Its
 * constructor only forwards the context and params to the base constructor.
 */
package com.iflytek.cloud.b.recognizer;

import android.content.Context;

import com.ali.fixHelper;
import com.iflytek.cloud.param.Params;
import com.iflytek.cloud.speech.SpeechError;

import java.io.IOException;

public class OnlineRecognizer extends RecognizerBase {
	/**
	 * volatile makes a write from one thread visible to other threads without locking.
	 */
	private volatile boolean cancelled;

	static {
		fixHelper.fixfunc(new int[]{15630, 15631, 15632, 15633});
	}

	public OnlineRecognizer(Context ctx, Params info) {
		super(ctx, info);
	}

	@Override
	native void k() throws SpeechError, IOException, InterruptedException;

	@Override
	public native void a(byte[] buf, int offset, int count);

	@Override
	public native boolean a(boolean record);
}
