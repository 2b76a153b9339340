package com.melrenia.android.main.plugin;

import com.ali.fixHelper;
import com.melrenia.android.main.activity.application.WeatherApplication;

/**
 * Holds the code, updateStatus and app string until the framework reports startSuccess.
 */
class  PluginManager$3 implements WeatherApplication.FrameworkListener
{
	private String code;

	private int updateStatus;

	private String pluginAppString;

	PluginManager this$0;

	static {
		fixHelper.fixfunc(new int[]{7707, 7708});
	}

	PluginManager$3(
			PluginManager this$0, String code, int updateStatus, String appStr)
	{
		this.this$0 = this$0;
		this.code = code;
			this.updateStatus = updateStatus;
			this.pluginAppString = appStr;
	}

	@Override
	public native void startSuccess();

}
