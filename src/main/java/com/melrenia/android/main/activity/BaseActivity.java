package com.melrenia.android.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Shared base for screens with back, home and logoff controls, a title and a progress dialog.
 * Subclass lifecycle overrides must call super, or Android throws SuperNotCalledException.
 */
public class BaseActivity extends FragmentActivity{
	protected ImageButton backBt;
	protected TextView logoffBt;
	protected ImageButton homeBt;
	public TextView title;
	private Dialog progressDialog;
	/**
	 * Protected so subclasses can set it. BaseActivity's onPause, onResume and onDestroy are
	 * native, and they decide how it is used.
	 */
	protected BroadcastReceiver broadcastReceiver;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{24611, 24612, 24613, 24614, 24615, 24616, 24617, 24618, 24619});
	}

	public native void initParentView();
	
	public native void setToptitle(String topTitle,Activity activity);

	public native void showPrograssBar();

	public native void dismisPrograssBar();

	@Override
	public native void onPause();

	@Override
	public native void onResume();

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onDestroy();
}
