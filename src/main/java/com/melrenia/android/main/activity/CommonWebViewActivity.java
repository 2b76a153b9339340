package com.melrenia.android.main.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.ali.fixHelper;

/**
 * wView is private and has no accessor in this class.
 */
public class CommonWebViewActivity extends ParentActivity {

	private WebView wView;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 20934, 20935, 20936, 20937, 20938, 20939 });
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	public native void onResume();

	@Override
	public native void onPause();

	private native void initView();
	@Override
	protected native void onDestroy();
}
