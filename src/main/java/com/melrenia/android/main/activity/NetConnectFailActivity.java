/*
 * Shows a screen for when the network is unavailable, and leaves for LoadingActivity once an
 * active network is connected. Three checks lead there. NetChangeReceiver, registered from
 * onCreate until onDestroy, checks on each connectivity broadcast. onResume checks again, and it
 * also runs after the system settings screen closes. A tap on the check image checks as well, and
 * offers the settings dialog when the device is still offline. Each check uses getActiveNetwork
 * and ends in backToApp.
 */
package com.melrenia.android.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ali.fixHelper;
import com.melrenia.android.main.R;

public class NetConnectFailActivity extends Activity{
	/**
	 * Used both as the IntentFilter action and in onReceive's comparison, so the two always match.
	 */
	public static final  String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	private ImageView checkNetImg;
	private ProgressBar progressBar;
	/**
	 * Non-null exactly while this activity has the receiver registered.
	 */
	private NetChangeReceiver mNetReceiver;
	
	public NetConnectFailActivity() {
	}
	
	// 方法实现由 fixHelper 在本地层注册
	static{
		fixHelper.fixfunc(new int[]{14359, 14360, 14361, 14362, 14363, 14364, 14365, 14366, 14367, 14368, 14369});
		fixHelper.fixfunc(new int[]{3540, 3541});
	}

	/**
	 * An inner class, not static, so onReceive can call the enclosing activity's getActiveNetwork
	 * and backToApp.
	 */
	protected class NetChangeReceiver extends BroadcastReceiver{


		protected NetChangeReceiver() {
		}

		/**
		 * 网络恢复连接时回到程序
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (CONNECTIVITY_CHANGE_ACTION.equals(intent.getAction())) {
				NetworkInfo info = getActiveNetwork(context);
				if (info != null && info.isConnected()) {
					backToApp();
				}
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
		setContentView(R.layout.net_connect_fail_layout);
		// initView runs first because initListener dereferences checkNetImg, which stays null
		// until findViewById assigns it.
		initView();
		initData();
		initListener();
	}
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate so the receiver does not outlive the activity.
		unregisterNetChangedReceiver();
		super.onDestroy();
	}
	/**
	 * 初使话view
	 */
	private void initView() {
		checkNetImg = (ImageView) findViewById(R.id.check_net_img);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}
	/**
	 * 监听网络变化
	 */
	private void initData() {
		registerNetChangedReceiver();
	}
	/**
	 * 点击检查网络：已连接时回到程序，否则提示设置网络
	 */
	private void initListener() {
		checkNetImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				progressBar.setVisibility(View.VISIBLE);
				checkNetImg.setClickable(false);
				NetworkInfo info = getActiveNetwork(NetConnectFailActivity.this);
				progressBar.setVisibility(View.GONE);
				checkNetImg.setClickable(true);
				if (info != null && info.isConnected()) {
					backToApp();
				} else {
					setNetworkMethod();
				}
			}
		});
	}
	/**
	 * 从网络设置返回时，网络已连接则回到程序
	 */
	@Override
	protected void onResume() {
		super.onResume();
		NetworkInfo info = getActiveNetwork(this);
		// onResume also follows onCreate, so starting this screen while already online leaves it
		// at once.
		if (info != null && info.isConnected()) {
			backToApp();
		}
	}

	protected void registerNetChangedReceiver() {
		if (mNetReceiver == null) {
			mNetReceiver = new NetChangeReceiver();
			registerReceiver(mNetReceiver, new IntentFilter(CONNECTIVITY_CHANGE_ACTION));
		}
	}
	
	/**
	 * 网络设置提示框
	 */
	private void setNetworkMethod() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("网络设置提示")
				.setMessage("网络连接不可用,是否进行设置?")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 跳转到设置界面
						startActivity(new Intent(Settings.ACTION_SETTINGS));
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
	
	/**
	 * Android throws IllegalArgumentException when unregistering a receiver that is not
	 * registered, so this only unregisters the receiver that registerNetChangedReceiver set.
	 */
	protected void unregisterNetChangedReceiver() {
		if (mNetReceiver != null) {
			unregisterReceiver(mNetReceiver);
			mNetReceiver = null;
		}
	}
	
	/**
	 * 获取当前活动的网络信息，没有时返回 null
	 */
	private NetworkInfo getActiveNetwork(Context context) {
		// A null context and a missing connectivity service both give null, which every caller
		// treats as offline.
		if (context == null)
			return null;
		ConnectivityManager mConnMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnMgr == null)
			return null;
		return mConnMgr.getActiveNetworkInfo();
	}

	/**
	 * 回到程序的启动页，关闭本界面
	 */
	private void backToApp() {
		// isFinishing is true after finish(), so a later broadcast, resume or tap cannot start
		// LoadingActivity twice.
		if (isFinishing()) {
			return;
		}
		startActivity(new Intent(this, LoadingActivity.class));
		finish();
	}
}
