/*
 * Address listener built around a SetAttentionActivity$3 callback. It keeps that parent rather
 * than the activity, which is reachable through the static access$0 accessor. onSuccess receives a
 * BaiduAddress and is native.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.service.LocationService;

class SetAttentionActivity$3$1
        implements LocationService.BaiduAddressListener {
    SetAttentionActivity$3 parent;

    static {
        fixHelper.fixfunc(new int[]{19214, 19215});
    }

    SetAttentionActivity$3$1(SetAttentionActivity$3 parent) {
        this.parent = parent;
    }

    @Override
    public native void onSuccess(BaiduAddress baiduAddress);
}
