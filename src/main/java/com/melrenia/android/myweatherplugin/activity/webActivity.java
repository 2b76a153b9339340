/*
 * Shows a web page inside the app. The URL comes from the launching intent's "path" extra, the
 * header text is replaced by the page title whenever the WebChromeClient reports one, and the back
 * image closes the activity.
 */
package com.melrenia.android.myweatherplugin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melrenia.android.main.R;

/**
 * 网页浏览：打开 extra "path" 的网址，标题栏显示网页标题。
 */
public class webActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		WebView web = (WebView) findViewById(R.id.web);
		final TextView titleTv = (TextView) findViewById(R.id.tv_web_title);
		findViewById(R.id.ima_web_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		web.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
		// to an external browser.
		web.setWebViewClient(new WebViewClient());
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				titleTv.setText(title);
			}
		});
		String path = getIntent().getStringExtra("path");
		// A missing or empty "path" leaves the WebView blank and the title text unchanged.
		if (!TextUtils.isEmpty(path)) {
			web.loadUrl(path);
		}
	}
}
