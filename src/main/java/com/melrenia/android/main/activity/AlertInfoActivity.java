/*
 * Shows an alert screen whose title and text come from the launching intent's "title" and
 * "content" extras, with one button that closes it and one that opens LoadingActivity. The open
 * button is set visible only when isTopActivity finds that the front task is not already showing
 * this app's other screens. Analytics are notified on every resume and pause.
 */
package com.melrenia.android.main.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AlertInfoActivity extends Activity {
	private TextView titleTv;
	private TextView contentTv;

	private Button push_out;
	private Button push_start_app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A tap outside the window does not close the alert, so it must be closed with its button.
		this.setFinishOnTouchOutside(false);

		setContentView(R.layout.alert_info_layout);
		initView();
		// Must follow initView, because showData writes to the view fields that initView assigns.
		showData();
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/** 取代原来的onPause()方法，记录退出的页面 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	private void initView() {
		titleTv = (TextView) findViewById(R.id.title_id);
		contentTv = (TextView) findViewById(R.id.content_id);
		push_start_app = (Button) findViewById(R.id.push_start_app);
		push_out = (Button) findViewById(R.id.push_out);
	}

	public void showData() {
		String title = getIntent().getStringExtra("title");
		String content = getIntent().getStringExtra("content");

		titleTv.setText(title);
		contentTv.setText(content);

		// 判断是不是系统在前头
		if (!isTopActivity()) {
			// Offers a way into the app only when the app is not already in front with other
			// screens.
			push_start_app.setVisibility(View.VISIBLE);
		}

		push_out.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertInfoActivity.this.finish();
			}
		});

		push_start_app.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AlertInfoActivity.this,
						LoadingActivity.class));
			}
		});
	}

	// 判断是不是系统在前头
	private boolean isTopActivity() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if (runningTaskInfos.size() > 0) {
			RunningTaskInfo front = runningTaskInfos.get(0);
			// True when the front task's top screen belongs to this package and is either another
			// screen or this alert stacked over at least one more (numActivities > 1); an alert
			// alone in its task gives false, so the button shows.
			if (getPackageName().equals(front.topActivity.getPackageName())
					&& (!AlertInfoActivity.class.getName().equals(front.topActivity.getClassName())
							|| front.numActivities > 1))
				return true;
		}
		// An empty task list or another package in front also gives false.
		return false;
	}

}
