/*
 * View click listener tied to a SetAttentionActivity. Its onClick is native, and fixHelper.fixfunc
 * is called with two ids when the class loads.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class SetAttentionActivity$2
        implements View.OnClickListener {
    SetAttentionActivity activity;

    static {
        fixHelper.fixfunc(new int[]{5456, 5457});
    }

    SetAttentionActivity$2(SetAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
