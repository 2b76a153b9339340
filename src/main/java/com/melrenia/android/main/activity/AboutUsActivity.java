package com.melrenia.android.main.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.fixHelper;

/**
 * Screen built around a WebView. The lifecycle overrides are native and still subject to Android's
 * rule that each must call super.
 */
public class AboutUsActivity extends ParentActivity{
	private WebView wView;
	private long st;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{23579, 23580, 23581, 23582, 23583, 23584, 23585});
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	private native void initView();

	/**
	 * Being static, this class holds no hidden reference to the activity. Its own static block
	 * runs only when the class is first used.
	 */
	static class MyWebviewClient extends WebChromeClient
	{
		// 注册本地方法的实现
		static {
			fixHelper.fixfunc(new int[]{5875, 5876});
		}

		@Override
		public native void onProgressChanged(WebView view, int newProgress);
	}

	public native void call(String phone);

	@Override
	public native void onPause();

	@Override
	public native void onResume();
	
	@Override
	protected native void onDestroy();
	
}
