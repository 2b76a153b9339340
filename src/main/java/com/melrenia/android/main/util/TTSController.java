package com.melrenia.android.main.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ali.fixHelper;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.iflytek.cloud.speech.SynthesizerListener;

/**
 * @ClassName: TTSController
 * @Description: 语音播报类
 */
public class TTSController implements SynthesizerListener {

    public static TTSController ttsManager;

    private Context mContext;

    private SpeechListener listener;
    private SpeechSynthesizer mSpeechSynthesizer;
    private View view;

    public Dialog progressBar;

    /**
     * Starts true, before anything has been spoken.
     */
    public boolean isfinish = true;

    static {
        // Runs once at class load, before getInstance or any native method.
        fixHelper.fixfunc(new int[]{14828, 14829, 14830, 14831, 14832, 14833, 14834, 14835, 14836, 14837, 14838, 14839,
                14840, 14841});
    }

    /**
     * Lazy singleton with no locking. Only the first caller's context is kept, and later contexts
     * are ignored.
     */
    public static TTSController getInstance(Context context) {
        if (null == ttsManager) {
            ttsManager = new TTSController(context);
        }
        return ttsManager;
    }

    TTSController(Context context) {
        this.mContext = context;
    }

    public native void init() ;

    private native void initSpeechSynthesizer() ;

    public native void playText(View view, String playText) ;

    public native void stopSpeaking() ;

    public native void pauseSpeaking() ;

    public native void resumeSpeaking() ;

    public native void destroy() ;

    @Override
    public native void onSpeakBegin();

    @Override
    public native void onBufferProgress(int i, int i1, int i2, String s);

    @Override
    public native void onSpeakPaused();

    @Override
    public native void onSpeakResumed();

    @Override
    public native void onSpeakProgress(int i, int i1, int i2);

    @Override
    public native void onCompleted(SpeechError speechError) ;
}
