/*
 * Wraps a speech synthesizer in one shared controller that speaks text, tracks whether speaking
 * has ended and resets a speak button when it does. Callers get the controller from getInstance,
 * call init to set up the voice and the loading dialog, then call playText; the synthesizer
 * reports back through the SynthesizerListener callbacks on this same object. isfinish is cleared
 * when speaking starts and set again on stop, on a failed start or on completion, and each of
 * these paths also dismisses the loading dialog. destroy releases the synthesizer and clears the
 * shared instance, so the next getInstance builds a new controller.
 */
package com.melrenia.android.main.util;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.ali.fixHelper;
import com.iflytek.cloud.speech.SpeechConstant;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.iflytek.cloud.speech.SynthesizerListener;
import com.melrenia.android.main.R;
import com.melrenia.android.main.view.DialogUtil;

/**
 * @ClassName: TTSController
 * @Description: 语音播报类
 */
public class TTSController implements SynthesizerListener {

    /**
     * Created by getInstance and cleared by destroy; the context given to the first call stays in
     * use until then.
     */
    public static TTSController ttsManager;

    private Context mContext;

    private SpeechListener listener;
    /**
     * Created lazily by initSpeechSynthesizer and null again after destroy.
     */
    private SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Last view passed to playText; onCompleted looks up the speak button inside it.
     */
    private View view;

    /**
     * Built once by init; this class only dismisses it and never shows it.
     */
    public Dialog progressBar;

    /**
     * True at first and after stop, failed start or completion; false while a request is pending
     * or playing.
     */
    public boolean isfinish = true;

    static {
        fixHelper.fixfunc(new int[]{14828, 14829, 14830, 14831, 14832, 14833, 14834, 14835, 14836, 14837, 14838, 14839,
                14840, 14841});
    }

    /**
     * When an instance already exists, the context argument is ignored.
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

    /**
     * 初始化语音合成和“正在加载”进度框
     */
    public void init() {
        initSpeechSynthesizer();
        // Keeps one dialog per controller across repeated init calls.
        if (progressBar == null) {
            progressBar = DialogUtil.progressDialog(mContext, "正在加载语音...");
        }
    }

    /**
     * 创建语音合成对象并设置发音人、语速、音量、音调
     */
    private void initSpeechSynthesizer() {
        // The synthesizer is reused, but the voice, speed, volume and pitch are applied again on
        // every call.
        if (mSpeechSynthesizer == null) {
            mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(mContext);
        }
        mSpeechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        mSpeechSynthesizer.setParameter(SpeechConstant.SPEED, "50");
        mSpeechSynthesizer.setParameter(SpeechConstant.VOLUME, "80");
        mSpeechSynthesizer.setParameter(SpeechConstant.PITCH, "50");
    }

    /**
     * 播报文字。view 为播报按钮（vedio_id）所在的界面，播报结束时按钮恢复为未播放的图标
     */
    public void playText(View view, String playText) {
        this.view = view;
        // Lets playText work without init, though the loading dialog then does not exist and
        // dismissing it does nothing.
        if (mSpeechSynthesizer == null) {
            initSpeechSynthesizer();
        }
        isfinish = false;
        int code = mSpeechSynthesizer.startSpeaking(playText, this);
        // A nonzero code counts as a failed start, so the state and dialog are restored here
        // instead of waiting for onCompleted.
        if (code != 0) {
            Log.e("TTSController", "startSpeaking error: " + code);
            isfinish = true;
            dismissProgress();
        }
    }

    /**
     * Works before init and still marks speaking as finished.
     */
    public void stopSpeaking() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stopSpeaking();
        }
        isfinish = true;
        dismissProgress();
    }

    /**
     * Pause and resume do nothing before the synthesizer exists and leave isfinish unchanged.
     */
    public void pauseSpeaking() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.pauseSpeaking();
        }
    }

    public void resumeSpeaking() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.resumeSpeaking();
        }
    }

    /**
     * 停止播报并释放语音合成对象，之后 getInstance 重新创建
     */
    public void destroy() {
        // Stopping first resets isfinish and the dialog before the synthesizer is released.
        stopSpeaking();
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.destroy();
            mSpeechSynthesizer = null;
        }
        progressBar = null;
        ttsManager = null;
    }

    @Override
    public void onSpeakBegin() {
        // Playback has begun, so the loading dialog is dismissed here.
        isfinish = false;
        dismissProgress();
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakResumed() {
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
    }

    /**
     * 播报结束（error 为 null）或出错，恢复播报按钮
     */
    @Override
    public void onCompleted(SpeechError speechError) {
        isfinish = true;
        dismissProgress();
        if (speechError != null) {
            Log.e("TTSController", "speak error: " + speechError.getErrorCode());
        }
        // Restores the vedio_bt icon after both normal and failed endings; it is skipped if
        // playText never ran, or if the id is missing or not an ImageButton.
        if (view != null) {
            View speakBt = view.findViewById(R.id.vedio_id);
            if (speakBt instanceof ImageButton) {
                ((ImageButton) speakBt).setImageResource(R.drawable.vedio_bt);
            }
        }
    }

    /**
     * The isShowing check makes repeated calls, or calls before the dialog is shown, harmless.
     */
    private void dismissProgress() {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
    }
}
