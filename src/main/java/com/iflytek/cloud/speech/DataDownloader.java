/*
 * Extends BaseHandler with a Context constructor and two native methods: downloadData, which takes
 * a SpeechListener, and an overridden checkState.
 */
package com.iflytek.cloud.speech;

import android.content.Context;

import com.ali.fixHelper;
import com.iflytek.cloud.core.handler.BaseHandler;

public class DataDownloader extends BaseHandler {
    public DataDownloader(Context context) {
        super(context);
    }

    public native void downloadData(SpeechListener listener);

    @Override
    protected native boolean checkState();

    static {
        fixHelper.fixfunc(new int[]{10888, 10889, 10890});
    }
}
