package com.melrenia.android.main.view.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.main.domain.Plugin;

/**
 * Builds a settings view for one Plugin through the native ShowMsgView and initView.
 */
public class MainPluginSettingView {
	private Context context;

	private TextView titleTv;

	private View view;

	private ImageView imageView;

	private ImageLoader imageLoader;

	static {
		fixHelper.fixfunc(new int[]{10209, 10210, 10211});
	}

	/**
	 * The body is empty, so the context argument is not stored and every field starts null.
	 */
	public MainPluginSettingView(Context context) {
	}

	private native void initView();

	public native View ShowMsgView(Activity context, Plugin plugin);
}
