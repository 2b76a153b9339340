/*
 * Shows the about page in a WebView with JavaScript enabled. The activity itself is exposed to the
 * page as aboutUs, so page script can call call(phone) to open the dialer. onCreate sets the
 * layout, wires the inherited title bar and then loads the page. onResume and onPause report to
 * MobclickAgent, and onDestroy logs how long the page was shown and tears the WebView down.
 */
package com.melrenia.android.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.fixHelper;
import com.melrenia.android.main.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Screen built around a WebView. The lifecycle overrides are subject to Android's rule that each
 * must call super.
 */
public class AboutUsActivity extends ParentActivity{
	/** 关于我们页面；页面中的电话号码通过 JavaScript 调用 aboutUs.call(phone) 拨打 */
	private static final String ABOUT_URL = "http://agri.weather-app.example:8088/weather-web/api/app!version.action?sys=1";
	/**
	 * Assigned in initView; onDestroy checks it for null in case the screen is destroyed before
	 * the view was created.
	 */
	private WebView wView;
	/**
	 * Milliseconds at which loading started; onDestroy subtracts it from the current time, so a
	 * start of 1000 and a destroy at 6000 logs "shown for 5000 ms".
	 */
	private long st;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{23579, 23580, 23581, 23582, 23583, 23584, 23585});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		// Runs after setContentView and before initView, which uses the inherited titleTv and
		// rightBt.
		initParentView();
		initParentClickListener();
		initView();
	}

	private void initView() {
		titleTv.setText("关于我们");
		rightBt.setVisibility(View.GONE);
		wView = (WebView) findViewById(R.id.webview);
		wView.getSettings().setJavaScriptEnabled(true);
		// Only methods annotated @JavascriptInterface, here call, can be reached from page script
		// through the name aboutUs.
		wView.addJavascriptInterface(this, "aboutUs");
		wView.setWebChromeClient(new MyWebviewClient());
		st = System.currentTimeMillis();
		wView.loadUrl(ABOUT_URL);
	}

	static class MyWebviewClient extends WebChromeClient
	{
		// 注册本地方法的实现
		static {
			fixHelper.fixfunc(new int[]{5875, 5876});
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			Log.d("AboutUsActivity", "progress " + newProgress);
		}
	}

	/**
	 * 拨打页面上的电话：打开拨号界面并填好号码
	 */
	@JavascriptInterface
	public void call(String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		// The new-task flag lets the dialer be started as its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		if (wView != null) {
			Log.d("AboutUsActivity", "shown for " + (System.currentTimeMillis() - st) + " ms");
			// The WebView's children are removed and the view is destroyed before super.onDestroy
			// runs.
			wView.removeAllViews();
			wView.destroy();
		}
		super.onDestroy();
	}
	
}
