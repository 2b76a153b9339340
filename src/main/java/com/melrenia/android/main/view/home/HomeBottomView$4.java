package com.melrenia.android.main.view.home;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.service.PluginDataService;

import java.util.List;

/**
 * A PluginDataService listener holding a HomeBottomView in this$0; onPluginListSuccess receives an
 * old and a new list of Plugin and is declared native.
 */
class HomeBottomView$4 implements PluginDataService.PluginDataServiceListener {
    HomeBottomView this$0;

    static {
        fixHelper.fixfunc(new int[]{24302, 24303});
    }

    HomeBottomView$4(HomeBottomView outer) {
        this.this$0 = outer;
    }

    @Override
    public native void onPluginListSuccess(List<Plugin> oldList, List<Plugin> newList);
}
