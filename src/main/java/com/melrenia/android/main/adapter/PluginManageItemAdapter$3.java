/*
 * Dialog button listener that stores a PluginManageItemAdapter and one Plugin from its
 * constructor. onClick, which gets the dialog and the pressed button, is native.
 */
package com.melrenia.android.main.adapter;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.Plugin;

class PluginManageItemAdapter$3
  implements DialogInterface.OnClickListener
{
  PluginManageItemAdapter this$0;
  private Plugin val$plugin;

  static
  {
    fixHelper.fixfunc(new int[]{3636, 3637});
  }

  PluginManageItemAdapter$3(PluginManageItemAdapter adapter, Plugin plugin)
  {
    this.this$0 = adapter;
    this.val$plugin = plugin;
  }

  @Override
  public native void onClick(DialogInterface dialog, int which);
}
