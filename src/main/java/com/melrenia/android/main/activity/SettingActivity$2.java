/*
 * Second dialog button listener for a SettingActivity. Its onClick is also native, and its
 * class-load call passes fixHelper.fixfunc two ids of its own.
 */
package com.melrenia.android.main.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class SettingActivity$2
        implements DialogInterface.OnClickListener {
    SettingActivity activity;

    static {
        fixHelper.fixfunc(new int[]{13257, 13258});
    }

    SettingActivity$2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
