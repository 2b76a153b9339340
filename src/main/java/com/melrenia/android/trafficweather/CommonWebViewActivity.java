/*
 * Shows a web page full-screen in a WebView with JavaScript on, loading the intent's "URL" extra
 * or a fixed page when that extra is absent. onCreate calls initView, which wires the views and
 * loads the start page. The on-screen back image closes the activity. The device back key returns
 * to the start page while the view has history and is elsewhere. onDestroy tears the WebView down.
 */
package com.melrenia.android.trafficweather;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.melrenia.android.main.R;

/**
 * 通用webview打开页面
 *
 */
public class CommonWebViewActivity extends Activity {
	private ImageView backBtn;
	private WebView wView;
	/**
	 * Start page, set once in initView; onKeyDown compares the current page against it.
	 */
	private String indexUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comom_webview);
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initView() {
		backBtn=(ImageView)findViewById(R.id.back_id);
		backBtn.setOnClickListener(new View.OnClickListener() {//返回上级界面

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		wView=(WebView) findViewById(R.id.webView);
		String extraUrl = getIntent().getStringExtra("URL");
		wView.getSettings().setJavaScriptEnabled(true);//允许js
		wView.setWebChromeClient(new MyChromeClient());
		wView.setWebViewClient(new MyClient());
		indexUrl = extraUrl != null ? extraUrl : "http://zt.zjmb.gov.cn/tfzt/db/zhqx_en/station.html";
		Log.e("indexUrl", indexUrl);
		wView.loadUrl(indexUrl);
		
	}
	//点击手机返回键，回到首页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only when there is history and the page differs from the start page is the key consumed
		// by reloading the start page; otherwise the default handling runs.
		if(keyCode==KeyEvent.KEYCODE_BACK && wView.canGoBack() && !wView.getUrl().equals(indexUrl)){//点击手机返回键
			wView.loadUrl(indexUrl);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	public class MyClient extends WebViewClient{
		@Override
		public void onFormResubmission(WebView view, Message dontResend,
				Message resend) {
				// Form resubmission always resends the data without asking the user.
				resend.sendToTarget();
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.e("跳转", "++++");
			// Leaves the navigation decision to the base WebViewClient; only a log line is added.
			return super.shouldOverrideUrlLoading(view, url);
		}
		
	}
	public class MyChromeClient extends WebChromeClient{
		
	}
	@Override
	protected void onDestroy() {
		// Child views are removed and the WebView destroyed before the activity's own teardown.
		wView.removeAllViews();
		wView.destroy();
		super.onDestroy();
	}
}
