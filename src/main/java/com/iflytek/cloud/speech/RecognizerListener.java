/*
 * Callback interface of six methods; results arrive as RecognizerResult with an isLast flag, and
 * errors as SpeechError.
 */
package com.iflytek.cloud.speech;

public interface RecognizerListener {
    void onVolumeChanged(int volume);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, String message);
}
