/*
 * Result listener for UserService calls made from a RegisterActivity, which is stored by the
 * constructor. It implements two native callbacks: onSuccess with a string-to-string map and
 * onFoucusSuccess with a list of FocusElements.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.FocusElements;
import com.melrenia.android.main.service.UserService;

import java.util.List;
import java.util.Map;

class RegisterActivity$1 implements UserService.UserServiceListener {
    RegisterActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{25327, 25328, 25329});
    }

    RegisterActivity$1(RegisterActivity registeractivity) {
        this.this$0 = registeractivity;
    }

    /**
     * Results arrive as string keys mapped to string values.
     */
    @Override
    public native void onSuccess(Map<String, String> result);

    @Override
    public native void onFoucusSuccess(List<FocusElements> focusElements);
}
