/*
 * Shows a web page whose address and title come from the url and title extras, with a back image
 * that finishes the activity. An empty or missing url leaves the WebView blank, while the title is
 * still set.
 */
package com.melrenia.android.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrenia.android.main.R;

public class WebviewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		WebView web = (WebView) findViewById(R.id.web);
		
		findViewById(R.id.ima_web_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WebviewActivity.this.finish();
			}
		});
		TextView tv_web_title = (TextView) findViewById(R.id.tv_web_title);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		if(!TextUtils.isEmpty(url)){
			web.loadUrl(url);
		}
		tv_web_title.setText(intent.getStringExtra("title"));
	}

}
