/*
 * Opens a WebView page. A relative homeMsgUrl extra is appended to the fixed server base, and
 * without that extra the server's version page is loaded. The title always reads 关于我们 and the
 * right button is hidden.
 */
package com.melrenia.android.main.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.melrenia.android.main.R;
import com.umeng.analytics.MobclickAgent;

/**
 * About page, or the page of a home message ("homeMsgUrl"), shown in a WebView.
 */
public class WebContentActivity extends  ParentActivity {
	private WebView wView ; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		initParentView();
		initView();
		initParentClickListener();
	}
	@Override
	public void onResume() {
		super.onResume();
		//友盟页面统计
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		//友盟页面统计
		MobclickAgent.onPause(this);
	}
    private void initView(){
    	String homeMsgUrl = this.getIntent().getStringExtra("homeMsgUrl");
    	String url = "";
    	if(homeMsgUrl!=null && !homeMsgUrl.equals("")){
    		url = "http://agri.weather-app.example:8088/weather-web/"+homeMsgUrl ;
    	}
    	wView = (WebView) findViewById(R.id.webview);
        wView.loadUrl(url.equals("") ? "http://agri.weather-app.example:8088/weather-web/api/app!version.action?sys=1" : url);
        titleTv.setText("关于我们");
        rightBt.setVisibility(View.GONE);
    }
    
    @Override
    protected void onDestroy() {
    	// The WebView's children are removed and the view is destroyed before the activity's own
    	// teardown runs.
    	wView.removeAllViews();
    	wView.destroy();
    	super.onDestroy();
    }
    
}
