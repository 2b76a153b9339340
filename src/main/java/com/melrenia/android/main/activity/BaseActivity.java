/*
 * Base for screens that share the title bar, a lazily built progress dialog and an exit broadcast.
 * onCreate registers a receiver for ACTION_EXIT, so sending that action finishes every live
 * subclass screen. onDestroy dismisses the dialog and unregisters the receiver. Subclasses call
 * initParentView after setContentView to wire the back and home buttons.
 */
package com.melrenia.android.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ali.fixHelper;
import com.melrenia.android.main.R;
import com.melrenia.android.main.view.DialogUtil;

public class BaseActivity extends FragmentActivity{
	protected ImageButton backBt;
	protected TextView logoffBt;
	protected ImageButton homeBt;
	public TextView title;
	/**
	 * Built on the first showPrograssBar call and reused after that; onDestroy clears it.
	 */
	private Dialog progressDialog;
	/**
	 * Protected so subclasses can set it. onCreate registers a BaseBroadcastReceiver for
	 * ACTION_EXIT when none is set, and onDestroy unregisters it.
	 */
	protected BroadcastReceiver broadcastReceiver;

	/**
	 * 广播此 action 时，所有 BaseActivity 界面关闭
	 */
	public static final String ACTION_EXIT = "com.melrenia.android.main.activity.BaseActivity.ACTION_EXIT";

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{24611, 24612, 24613, 24614, 24615, 24616, 24617, 24618, 24619});
	}

	/**
	 * 初始化标题栏（user_top_layout）：返回、标题、首页、注销。须在 setContentView 之后调用
	 */
	public void initParentView() {
		backBt = (ImageButton) findViewById(R.id.top_back);
		title = (TextView) findViewById(R.id.top_title);
		homeBt = (ImageButton) findViewById(R.id.top_home);
		logoffBt = (TextView) findViewById(R.id.logoff_bt);
		// A layout without these views gets no listener, because findViewById returns null for
		// them.
		if (backBt != null) {
			backBt.setOnClickListener(new BackClickListener(this));
		}
		if (homeBt != null) {
			homeBt.setOnClickListener(new HomeClickListener(this));
		}
	}
	
	public void setToptitle(String topTitle,Activity activity) {
		// If initParentView has not run yet, the title view is looked up in the given activity
		// instead.
		if (title == null) {
			title = (TextView) activity.findViewById(R.id.top_title);
		}
		if (title != null) {
			title.setText(topTitle);
		}
	}

	public void showPrograssBar() {
		if (progressDialog == null) {
			progressDialog = DialogUtil.progressDialog(this, "正在加载...");
		}
		// The dialog is not shown once the activity is finishing or while it is already visible,
		// so repeated calls do no harm.
		if (!isFinishing() && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void dismisPrograssBar() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; the subclasses shown here call
		// setContentView after super.onCreate, which keeps that order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A receiver that a subclass has already set is kept; otherwise the default receiver
		// finishes this activity when ACTION_EXIT arrives.
		if (broadcastReceiver == null) {
			broadcastReceiver = new BaseBroadcastReceiver(this);
		}
		// From API 33 the registration call takes an export flag; older versions use the
		// two-argument form.
		if (Build.VERSION.SDK_INT >= 33) {
			// 只接收本应用发出的广播
			registerReceiver(broadcastReceiver, new IntentFilter(ACTION_EXIT),
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(broadcastReceiver, new IntentFilter(ACTION_EXIT));
		}
	}

	@Override
	protected void onDestroy() {
		dismisPrograssBar();
		progressDialog = null;
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
			// Cleared after unregistering so that a later onDestroy does not unregister the same
			// receiver twice.
			broadcastReceiver = null;
		}
		super.onDestroy();
	}
}
