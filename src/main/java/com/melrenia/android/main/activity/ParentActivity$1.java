/*
 * Click listener tied to the ParentActivity given to its constructor; onClick is declared native,
 * so its body is not written in Java.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class ParentActivity$1 implements View.OnClickListener {
    ParentActivity this$0;

    static {
        // Runs once, when the class is initialized, so fixHelper.fixfunc is called before any
        // instance can receive a click.
        fixHelper.fixfunc(new int[]{6959, 6960});
    }

    ParentActivity$1(ParentActivity parentactivity) {
        this.this$0 = parentactivity;
    }

    @Override
    public native void onClick(View view);
}
