/*
 * Declares a single event-type constant, EVENT_NETPREF, valued 10001.
 */
package com.iflytek.cloud.speech;

import com.ali.fixHelper;

/**
 * 常量类，列出常见的事件。
 */
public class SpeechEvent {
    public static final int EVENT_NETPREF = 10001;

    static {
        fixHelper.fixfunc(new int[]{24853, 1});
    }

    public SpeechEvent() {
    }
}
