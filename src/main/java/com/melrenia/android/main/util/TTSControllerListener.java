/*
 * Listens for speech events, completion and raw data for a TTSController passed in at
 * construction; all three callbacks are declared native.
 */
package com.melrenia.android.main.util;

import android.os.Bundle;

import com.ali.fixHelper;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

/**
 * @ClassName: TTSControllerListener
 */
class TTSControllerListener implements SpeechListener {

    /**
     * Controller given to the constructor; set nowhere else here.
     */
    TTSController controller ;

    static {
        fixHelper.fixfunc(new int[]{17136, 17137, 17138, 17139});
    }

    TTSControllerListener(TTSController controller) {
        this.controller = controller;
    }

    @Override
    public native void onEvent(int eventType, Bundle params);

    @Override
    public native void onCompleted(SpeechError error) ;

    @Override
    public native void onData(byte[] bytes);



}
