package com.melrenia.android.main.plugin;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.Plugin;

/**
 * Dialog click listener bound to one Plugin and its owning manager.
 */
class  PluginManager$1 implements DialogInterface.OnClickListener
{
	/**
	 * Captured at construction.
	 */
	private Plugin plugin;

	 PluginManager this$0;

	static {
		fixHelper.fixfunc(new int[]{7955, 7956});
	}

	PluginManager$1(
			PluginManager this$0, Plugin plugin)
	{ 
		super();
		this.this$0 = this$0;
		this.plugin = plugin;
 
	}

	@Override
	public native void onClick(DialogInterface dialog, int which);

}
