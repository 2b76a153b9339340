/*
 * Listener for UserService.CodeServiceListener results in RegisterActivity; the activity is kept
 * from construction and the native onSuccess takes a string map.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.service.UserService;

import java.util.Map;

class RegisterActivity$2 implements UserService.CodeServiceListener {
    RegisterActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{25246, 25247});
    }

    RegisterActivity$2(RegisterActivity registeractivity) {
        this.this$0 = registeractivity;
    }

    /**
     * Receives the service's string key-value results.
     */
    @Override
    public native void onSuccess(Map<String, String> result);
}
