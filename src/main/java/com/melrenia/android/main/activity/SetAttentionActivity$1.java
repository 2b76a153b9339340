/*
 * Listener that keeps its SetAttentionActivity for two UserService callbacks: one receives a list
 * of FocusElements and the other a string map. Both are native, and the static block passes three
 * ids to fixHelper.fixfunc when the class loads.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.FocusElements;
import com.melrenia.android.main.service.UserService;

import java.util.List;
import java.util.Map;

class SetAttentionActivity$1
        implements UserService.UserServiceListener {
    SetAttentionActivity activity;

    static {
        fixHelper.fixfunc(new int[]{5877, 5878, 5879});
    }

    SetAttentionActivity$1(SetAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onFoucusSuccess(List<FocusElements> list);

    @Override
    public native void onSuccess(Map<String, String> map);
}
