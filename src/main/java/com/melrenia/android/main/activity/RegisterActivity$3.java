/*
 * Touch listener for a view in RegisterActivity, storing the activity at construction, with a
 * native onTouch.
 */
package com.melrenia.android.main.activity;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class RegisterActivity$3 implements View.OnTouchListener {
    RegisterActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{23982, 23983});
    }

    RegisterActivity$3(RegisterActivity registeractivity) {
        this.this$0 = registeractivity;
    }

    /**
     * Under Android's contract, returning true consumes the touch event.
     */
    @Override
    public native boolean onTouch(View view, MotionEvent motionevent);
}
