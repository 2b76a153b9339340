/*
 * Second item-click listener bound to a PluginManageActivity, separate from
 * PluginManageActivity$3, so each can serve a different list; its callback is native.
 */
package com.melrenia.android.main.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class PluginManageActivity$4 implements
        AdapterView.OnItemClickListener {
    PluginManageActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{22191, 22192});
    }

    PluginManageActivity$4(PluginManageActivity pluginmanageactivity1) {
        this.this$0 = pluginmanageactivity1;
    }

    @Override
    public native void onItemClick(
                AdapterView<?> adapterview, View clickView, int position,
                long l);
}
