/*
 * Dialog button listener holding a SettingActivity. Its onClick receives the dialog and the
 * button's which value and is native, and fixHelper.fixfunc runs on two ids when the class loads.
 */
package com.melrenia.android.main.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class SettingActivity$1
        implements DialogInterface.OnClickListener {
    SettingActivity activity;

    static {
        fixHelper.fixfunc(new int[]{13083, 13084});
    }

    SettingActivity$1(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
