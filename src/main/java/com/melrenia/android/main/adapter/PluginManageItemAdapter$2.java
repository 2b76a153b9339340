/*
 * Callback from PluginDataService for its uninstall listener that keeps its
 * PluginManageItemAdapter. onSuccess receives a Plugin and is declared native.
 */
package com.melrenia.android.main.adapter;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.service.PluginDataService;

class PluginManageItemAdapter$2
  implements PluginDataService.PluginDataUninstallListener
{
  PluginManageItemAdapter this$0;

  static
  {
    fixHelper.fixfunc(new int[]{3534, 3535});
  }

  PluginManageItemAdapter$2(PluginManageItemAdapter adapter)
  {
    this.this$0 = adapter;
  }

  @Override
  public native void onSuccess(Plugin plugin);
}
