package com.esri.core.tasks.identify;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Future;

/**
 * Represents an Identify task which identifies features in the map given an
 * envelope and other input parameters.
 * 
 * @see IdentifyParameters
 * @see IdentifyResult
 */
public class IdentifyTask {
	private String _url;
	private UserCredentials credential;

	static {
		fixHelper.fixfunc(new int[]{19748, 19749, 19750, 19751});
	}

	/**
	 * With this constructor, credential stays null.
	 */
	public IdentifyTask(String url) {
		_url = url;
	}

	public IdentifyTask(String url, UserCredentials credential) {
		_url = url;
		this.credential = credential;
	}

	
	/**
	 * Asynchronous form that returns a Future and takes a callback. The other overload blocks and
	 * returns the array directly.
	 */
	public native Future<IdentifyResult[]> execute(
			IdentifyParameters identifyInput,
			CallbackListener<IdentifyResult[]> callback);

	public native IdentifyResult[] execute(IdentifyParameters identifyInput)
			throws Exception;
}
