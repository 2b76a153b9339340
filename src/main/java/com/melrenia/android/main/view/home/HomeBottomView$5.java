package com.melrenia.android.main.view.home;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.service.PluginDataService;

import java.util.List;

/**
 * Another PluginDataService listener for a HomeBottomView kept in this$0; its native
 * onPluginListSuccess receives both the old and the new Plugin lists.
 */
class HomeBottomView$5 implements PluginDataService.PluginDataServiceListener {
    HomeBottomView this$0;

    static {
        fixHelper.fixfunc(new int[]{24461, 24462});
    }

    HomeBottomView$5(HomeBottomView outer) {
        this.this$0 = outer;
    }

    @Override
    public native void onPluginListSuccess(List<Plugin> oldList, List<Plugin> newList);
}
