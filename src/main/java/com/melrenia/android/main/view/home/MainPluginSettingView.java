/*
 * Builds a View for one Plugin entry on behalf of an Activity through the native ShowMsgView, with
 * initView as a native setup step. The fields hold a title TextView, an ImageView, the root View
 * and a Volley ImageLoader. PluginClickListener carries the setting view, Activity and Plugin, so
 * a click can act on that one entry.
 */
package com.melrenia.android.main.view.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.main.domain.Plugin;

public class MainPluginSettingView {
	private Context context;

	private TextView titleTv;

	private View view;

	private ImageView imageView;

	private ImageLoader imageLoader;

	static {
		fixHelper.fixfunc(new int[]{10209, 10210, 10211});
	}

	public MainPluginSettingView(Context context) {
	}

	private native void initView();

	public native View ShowMsgView(Activity context, Plugin plugin);

	/**
	 * Static nested, so it keeps the owning MainPluginSettingView in an explicit field instead of
	 * an implicit outer reference.
	 */
	static class PluginClickListener implements View.OnClickListener {
		MainPluginSettingView settingView;
		private Activity context;
		private Plugin plugin;

		static {
			fixHelper.fixfunc(new int[]{7521, 7522});
		}

		PluginClickListener(MainPluginSettingView settingView, Activity context,
				Plugin plugin) {
			this.settingView = settingView;
			this.context = context;
			this.plugin = plugin;
		}

		@Override
		public native void onClick(View view);
	}
}
