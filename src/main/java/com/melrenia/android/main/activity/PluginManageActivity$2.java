/*
 * Listener for PluginDataService plugin-list results, bound to the PluginManageActivity passed in.
 * Its one callback is native.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.service.PluginDataService;

import java.util.List;

class PluginManageActivity$2 implements
        PluginDataService.PluginDataServiceListener {
    PluginManageActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{22908, 22909});
    }

    PluginManageActivity$2(PluginManageActivity pluginmanageactivity1) {
        this.this$0 = pluginmanageactivity1;
    }

    /**
     * Receives two separate Plugin lists in a single call, so both arrive together rather than
     * through two callbacks.
     */
    @Override
    public native void onPluginListSuccess(
                List<Plugin> pluginNames, List<Plugin> pluginNamesNo);
}
