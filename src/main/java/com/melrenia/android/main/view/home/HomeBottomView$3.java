package com.melrenia.android.main.view.home;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.BottomMenu;
import com.melrenia.android.main.service.HomePageService;

import java.util.List;

/**
 * A HomePageService.OnBottomMenuListener bound to a HomeBottomView in this$0; onBottomMenus
 * receives a list of BottomMenu and is declared native.
 */
class HomeBottomView$3 implements HomePageService.OnBottomMenuListener {
    HomeBottomView this$0;

    static {
        fixHelper.fixfunc(new int[]{24230, 24231});
    }

    HomeBottomView$3(HomeBottomView outer) {
        this.this$0 = outer;
    }

    @Override
    public native void onBottomMenus(List<BottomMenu> boteList);
}
