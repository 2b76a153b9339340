/*
 * Service listener bound to a ServerConnectFailActivity through the constructor. onNetSuccess
 * receives the ResultMsg of a BaseService call and is native, and fixHelper.fixfunc is called with
 * two ids when the class loads.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.core.domain.ResultMsg;
import com.melrenia.android.core.service.BaseService;

class ServerConnectFailActivity$2
        implements BaseService.BaseServiceListener {
    ServerConnectFailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{11030, 11031});
    }

    ServerConnectFailActivity$2(ServerConnectFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onNetSuccess(ResultMsg resultMsg);
}
