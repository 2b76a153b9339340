/*
 * Exception carrying an int code and a description string, which its getters return as stored.
 * Wrapping another SpeechError copies its code and text; any other exception becomes code 20000
 * with its message.
 */
package com.iflytek.cloud.speech;

import com.ali.fixHelper;

/**
 * 语音错误，包含错误码和错误描述。
 */
public class SpeechError extends Exception {
    public static final int ERROR_INTERRUPT = 28;
    private int errorCode;
    private String errorDescription;
    private static final long serialVersionUID = 4434424251478985596L;

    /**
     * This constructor and the next pass no message to Exception, so getMessage() returns null for
     * them; read getErrorDescription instead.
     */
    public SpeechError(int code) {
        this.errorCode = code;
        this.errorDescription = "";
    }

    public SpeechError(int code, String description) {
        this.errorCode = code;
        this.errorDescription = description;
    }

    public SpeechError(Exception exception) {
        super(exception);
        if (exception instanceof SpeechError) {
            SpeechError other = (SpeechError)exception;
            this.errorCode = other.getErrorCode();
            this.errorDescription = other.getErrorDescription();
        } else {
            this.errorCode = 20000;
            // Concatenating with "" turns a null message into the text "null".
            this.errorDescription = "" + exception.getMessage();
        }

    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        // Example: new SpeechError(20002, "x") prints as com.iflytek.cloud.speech.SpeechError:
        // 20002 x; a subclass shows its own class name.
        return getClass().getName() + ": " + errorCode + " " + errorDescription;
    }

    public native String getPlainDescription(boolean includeCode);

    public native String getHtmlDescription(boolean includeCode);

    static {
        fixHelper.fixfunc(new int[]{8778, 8779, 8780, 8781, 8782, 8783, 8784, 8785});
    }
}
