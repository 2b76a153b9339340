package com.melrenia.android.main.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ali.fixHelper;

public class NetConnectFailActivity extends Activity{
	/**
	 * This is the standard Android broadcast action for connectivity changes, so the string must
	 * match the system value exactly.
	 */
	public static final  String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	private ImageView checkNetImg;
	private ProgressBar progressBar;
	private NetChangeReceiver mNetReceiver;
	
	public NetConnectFailActivity() {
	}
	
	// 方法实现由 fixHelper 在本地层注册
	static{
		fixHelper.fixfunc(new int[]{14359, 14360, 14361, 14362, 14363, 14364, 14365, 14366, 14367, 14368, 14369});
	}

	/**
	 * As a non-static inner class, each receiver keeps its enclosing activity reachable while it
	 * is registered.
	 */
	protected class NetChangeReceiver extends BroadcastReceiver{


		static{
			fixHelper.fixfunc(new int[]{3540, 3541});
		}
		
		protected NetChangeReceiver() {
		}

		@Override
		public native void onReceive(Context context, Intent intent);
		
	}
	
	@Override
	protected native void onCreate(Bundle savedInstanceState);
	@Override
	protected native void onDestroy();
	private native void initView();
	private native void initData();
	private native void initListener();
	@Override
	protected native void onResume();

	protected native void registerNetChangedReceiver();
	
	private native void setNetworkMethod();
	
	/**
	 * Android throws IllegalArgumentException when unregistering a receiver that is not
	 * registered, so these calls must stay paired with registration.
	 */
	protected native void unregisterNetChangedReceiver();
	
	private native NetworkInfo getActiveNetwork(Context context);
}
