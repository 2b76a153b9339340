/*
 * Callback interface: onEvent gets a type and a Bundle, onData bytes, onCompleted a SpeechError.
 */
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface SpeechListener {
    void onEvent(int eventType, Bundle params);

    void onData(byte[] data);

    void onCompleted(SpeechError error);
}
