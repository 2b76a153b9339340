package com.melrenia.android.main.plugin;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.Plugin;

/**
 * Second dialog click listener. It also keeps the Plugin given at construction.
 */
class  PluginManager$2 implements DialogInterface.OnClickListener
{
	private Plugin plugin;

	PluginManager this$0;

	static {
		fixHelper.fixfunc(new int[]{7611, 7612});
	}

	PluginManager$2(
			PluginManager this$0, Plugin plugin)
	{
		this.this$0=this$0;
		this.plugin = plugin;
	}

	 

	@Override
	public native void onClick(DialogInterface dialog, int which);

}
