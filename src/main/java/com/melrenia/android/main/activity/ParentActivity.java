/*
 * Base activity that removes the window title. Subclasses call initParentView after setContentView
 * to bind the shared title-bar views, then initParentClickListener to make the back button finish
 * the screen.
 */
package com.melrenia.android.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.common.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public class ParentActivity extends Activity{

	protected TextView titleTv;
	protected ImageButton leftBt;
	protected ImageButton rightBt;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any setContentView, so it runs here ahead of each
		// subclass's layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	protected void initParentView(){
		titleTv = (TextView) findViewById(R.id.txt_title);
		leftBt = (ImageButton) findViewById(R.id.back_id);
		rightBt = (ImageButton) findViewById(R.id.right_id);
	}
	/**
	 * Needs initParentView first, since leftBt is null until then.
	 */
	protected void initParentClickListener(){
		leftBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 公共的获取数据库帮助类
	 */
	public DatabaseHelper getDataHelper(){
		return OpenHelperManager.getHelper(this, DatabaseHelper.class);
	}
}
