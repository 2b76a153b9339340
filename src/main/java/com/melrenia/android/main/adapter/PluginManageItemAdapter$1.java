/*
 * Dialog button listener bound to a PluginManageItemAdapter and the Plugin given at construction.
 * Its native onClick can tell which Plugin it was created for.
 */
package com.melrenia.android.main.adapter;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.Plugin;

class PluginManageItemAdapter$1
  implements DialogInterface.OnClickListener
{
  PluginManageItemAdapter this$0;
  private Plugin val$plugin;

  static
  {
    fixHelper.fixfunc(new int[]{3404, 3405});
  }

  PluginManageItemAdapter$1(PluginManageItemAdapter adapter, Plugin plugin)
  {
    this.this$0 = adapter;
    this.val$plugin = plugin;
  }

  @Override
  public native void onClick(DialogInterface dialog, int which);
}
