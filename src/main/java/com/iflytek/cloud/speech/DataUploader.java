/*
 * Same shape as DataDownloader: a BaseHandler built from a Context, whose native uploadData takes
 * a SpeechListener, a data name and a byte array, plus a native checkState.
 */
package com.iflytek.cloud.speech;

import android.content.Context;

import com.ali.fixHelper;
import com.iflytek.cloud.core.handler.BaseHandler;

public class DataUploader extends BaseHandler {
    public DataUploader(Context context) {
        super(context);
    }

    public native void uploadData(SpeechListener listener, String dataName, byte[] data);

    @Override
    protected native boolean checkState();

    static {
        fixHelper.fixfunc(new int[]{24137, 24138, 24139});
    }
}
