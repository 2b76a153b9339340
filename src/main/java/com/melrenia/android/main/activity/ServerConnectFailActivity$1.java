/*
 * Click listener that holds the ServerConnectFailActivity passed to its constructor. Its onClick
 * is native, and the static block calls fixHelper.fixfunc with two ids when the class loads.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class ServerConnectFailActivity$1
        implements View.OnClickListener {
    ServerConnectFailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{10956, 10957});
    }

    ServerConnectFailActivity$1(ServerConnectFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
