/*
 * Receives xUtils HTTP lifecycle callbacks for a string response on behalf of the BaseHttpAction
 * given at construction; all four callbacks are native methods, so their handling is not written
 * in Java.
 */
package com.melrenia.android.core.webapi;

import com.ali.fixHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ActionCallBack extends RequestCallBack<String>{

	static {
		// Runs once when the class loads, before any callback can fire.
		fixHelper.fixfunc(new int[]{21029, 21030, 21031, 21032, 21033});
	}

    ActionCallBack(BaseHttpAction owner){
         this.owner=owner;
  	  }
	
	@SuppressWarnings("rawtypes")
	private BaseHttpAction owner;
	
	@Override
	public native void onStart();
	
	@Override
	public native void onLoading(long total, long current, boolean isUploading);

	@Override
	public native void onSuccess(ResponseInfo<String> responseInfo);

	@Override
	public native void onFailure(HttpException error, String msg);
	
	
}
