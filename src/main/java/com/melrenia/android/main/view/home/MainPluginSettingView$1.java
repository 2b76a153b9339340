package com.melrenia.android.main.view.home;

import android.app.Activity;
import android.view.View;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.Plugin;

/**
 * Click listener bound at construction to one Activity and one Plugin, both kept as given; onClick
 * has a native body.
 */
class MainPluginSettingView$1 implements View.OnClickListener {
	MainPluginSettingView this$0;
	private Activity val$context;
	private Plugin val$plugin;

	static {
		fixHelper.fixfunc(new int[]{7521, 7522});
	}

	MainPluginSettingView$1(MainPluginSettingView parent, Activity context,
			Plugin plugin) {
		this.this$0 = parent;
		this.val$context = context;
		this.val$plugin = plugin;
	}

	@Override
	public native void onClick(View view);
}
