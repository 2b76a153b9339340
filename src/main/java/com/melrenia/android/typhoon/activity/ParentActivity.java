/*
 * Base activity that hides the window title and gives subclasses a shared header. After
 * setContentView, initParentView binds the title and two buttons. initParentClickListener, which
 * needs leftBt already bound, then makes the left button finish the activity.
 */
package com.melrenia.android.typhoon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrenia.android.main.R;

/**
 * 所有activity父类,在这里完成公共布局
 * 
 */
public class ParentActivity extends Activity {
	// 标题
	protected TextView titleTv;
	// 左边按钮
	protected ImageButton leftBt;
	// 右边按钮
	protected ImageButton rightBt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any setContentView, as requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	protected void initParentView() {
		titleTv = (TextView) findViewById(R.id.txt_title);
		leftBt = (ImageButton) findViewById(R.id.back_id);
		rightBt = (ImageButton) findViewById(R.id.right_id);
	}

	protected void initParentClickListener() {
		leftBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ParentActivity.this.finish();
			}
		});
	}
}
