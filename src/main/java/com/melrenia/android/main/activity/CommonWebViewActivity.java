package com.melrenia.android.main.activity;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.fixHelper;
import com.melrenia.android.main.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the page of the "URL" extra. With a "Location" extra instead, it shows the English weather
 * page for that place. wView is private and has no accessor in this class.
 */
public class CommonWebViewActivity extends ParentActivity {

	/** 英文版天气页面，参数为经纬度 */
	private static final String ENGLISH_URL = "http://agri.weather-app.example:8088/weather-web/app/english.action";

	private WebView wView;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 20934, 20935, 20936, 20937, 20938, 20939 });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comom_webview);
		initParentView();
		initParentClickListener();
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		rightBt.setVisibility(View.GONE);
		wView = (WebView) findViewById(R.id.webView);
		wView.getSettings().setJavaScriptEnabled(true);
		// Links open inside this WebView instead of the browser.
		wView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("URL");
		Location location = getIntent().getParcelableExtra("Location");
		if (TextUtils.isEmpty(url) && location != null) {
			titleTv.setText("English");
			url = ENGLISH_URL + "?lon=" + location.getLongitude() + "&lat="
					+ location.getLatitude();
		}
		// A missing URL leaves the page blank.
		if (!TextUtils.isEmpty(url)) {
			wView.loadUrl(url);
		}
	}
	@Override
	protected void onDestroy() {
		if (wView != null) {
			wView.removeAllViews();
			wView.destroy();
		}
		super.onDestroy();
	}
}
