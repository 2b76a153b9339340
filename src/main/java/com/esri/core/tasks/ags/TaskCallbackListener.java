/*
 * Generic TaskListener that wraps a CallbackListener<T> and keeps a flag, _onEDT. The public
 * constructor takes only the callback; a private one also takes the flag. The completion and error
 * handlers are native.
 */
package com.esri.core.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

public class TaskCallbackListener<T> implements TaskListener<T> {

	CallbackListener<T> _callback;
	boolean _onEDT;

	static {
		fixHelper.fixfunc(new int[]{4244, 4245, 4246, 4247});
	}

	public TaskCallbackListener(CallbackListener<T> callback) {

	}

	private TaskCallbackListener(CallbackListener<T> callback, boolean onEDT) {

	}

	@Override
	public native void onCompletion( short statusCode,T result);

	@Override
	public native void onError(Throwable e);
}
