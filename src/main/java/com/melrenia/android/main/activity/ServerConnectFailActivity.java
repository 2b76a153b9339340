/*
 * Shows a server connection failure screen with a retry image. Tapping the image reveals the
 * progress bar and makes the image unclickable, so further taps are ignored.
 */
package com.melrenia.android.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melrenia.android.main.R;

public class ServerConnectFailActivity extends Activity{
	private ImageView checkNetImg;
	private ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
		// Must come before setContentView; requesting a window feature after the content is added
		// throws.
		setContentView(R.layout.server_connection_fail_layout);
		initView();
		initData();
		initListener();
	}
	
	/**
	 * 初使话view
	 */
	private void initView(){
		checkNetImg = (ImageView) findViewById(R.id.retry_img);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}
	
	private void initListener(){
		checkNetImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				progressBar.setVisibility(View.VISIBLE);
				checkNetImg.setClickable(false);
				
			}
		});
	}
	
	/**
	 * 初使话数据
	 */
	private void initData(){
	}
	
}
