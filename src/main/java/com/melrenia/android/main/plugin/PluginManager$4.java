package com.melrenia.android.main.plugin;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.service.PluginDataService;

/**
 * Callback for a plugin lookup by code. onSuccress is spelled as the listener interface declares
 * it.
 */
class  PluginManager$4 implements PluginDataService.PluginDataGetByCodeListener
{
	PluginManager this$0;

	static {
		fixHelper.fixfunc(new int[]{8165, 8166});
	}

	PluginManager$4(
			PluginManager this$0)
	{
		 
		this.this$0 = this$0;
	}

	@Override
	public native void onSuccress(Plugin ps);

}
