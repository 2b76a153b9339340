/*
 * Receives PluginDataService install results for a PluginManageActivity; the constructor stores
 * the activity, and the native onSuccess is handed a Plugin.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.service.PluginDataService;

class PluginManageActivity$1 implements
        PluginDataService.PluginDataInstallListener {
    PluginManageActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{22826, 22827});
    }

    PluginManageActivity$1(PluginManageActivity pluginmanageactivity1) {
        this.this$0 = pluginmanageactivity1;
    }

    /**
     * The final modifier on a native method parameter has no effect on callers.
     */
    @Override
    public native void onSuccess(final Plugin plugin);
}
