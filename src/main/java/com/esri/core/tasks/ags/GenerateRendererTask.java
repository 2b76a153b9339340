/*
 * Holds a renderer service URL and optional credentials, and offers one operation in two forms,
 * both taking GenerateRendererTaskParameters: a blocking execute that returns a Renderer, and
 * executeAsync that reports to a CallbackListener<Renderer>. Both operation bodies are native. The
 * inner listener has the TaskListener shape (a completion with a short status and a result, or an
 * error) and holds a CallbackListener<Renderer> field.
 */
package com.esri.core.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.renderer.Renderer;

/**
 * A task that generates a {@link Renderer}.
 */
public class GenerateRendererTask {

	private String _url;
	private UserCredentials _credentials;

	static {
		// Class initializer, which Java runs once before the first constructor call or native
		// method call on this class.
		fixHelper.fixfunc(new int[]{15520, 15521, 15522, 15523});
	}

	public GenerateRendererTask(String url) {

	}
	public GenerateRendererTask(String url, UserCredentials credentials) {

	}

	/**
	 * Executes the GenerateRenderer operation. Execution is synchronous.
	 * 
	 * @param params
	 *            <code>GenerateRendererTaskParameters</code> that specify the
	 *            inputs for the operation.
	 * @return A <code>Renderer</code>.
	 */
	public native Renderer execute(GenerateRendererTaskParameters params) throws Exception;

	/**
	 * Begins execution of the operation asynchronously.
	 * 
	 * @param params
	 *            <code>GenerateRendererTaskParameters</code> that specify the
	 *            inputs for the operation.
	 * @param callback
	 *            The callback that receives the renderer or the error.
	 */
	public native void executeAsync(GenerateRendererTaskParameters params, CallbackListener<Renderer> callback);

	/**
	 * Inner (non-static) class, so every instance belongs to an enclosing GenerateRendererTask
	 * instance; it carries TaskListener completion and error events.
	 */
	class RendererTaskCallbackListener implements TaskListener {

		CallbackListener<Renderer> callback;

		static {
			fixHelper.fixfunc(new int[]{20400, 20401, 20402, 20403});
		}

		RendererTaskCallbackListener(CallbackListener<Renderer> callback) {
		
		}

		/**
		 * Typed overload beside the Object-taking override: a call whose argument is statically a
		 * Renderer binds here at compile time, while calls made through the TaskListener interface
		 * reach the Object version.
		 */
		public native void onCompletion( short id,Renderer r);

		@Override
		public native void onCompletion( short id,Object r);

		@Override
		public native void onError(Throwable e);

	}
}
