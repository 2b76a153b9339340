package com.melrenia.android.main.view.home;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.BottomMenu;
import com.melrenia.android.main.service.HomePageService;

import java.util.List;

/**
 * A HomePageService.BottomMenuListener bound to a HomeBottomView kept in this$0; getBottomMenu
 * receives a list of BottomMenu and is declared native.
 */
class HomeBottomView$1 implements HomePageService.BottomMenuListener {
    HomeBottomView this$0;

    static {
        fixHelper.fixfunc(new int[]{13989, 13990});
    }

    HomeBottomView$1(HomeBottomView outer) {
        this.this$0 = outer;
    }

    @Override
    public native void getBottomMenu(List<BottomMenu> menus);
}
