/*
 * Wraps a recognition session backed by the MSC library, and most members are native. Two static
 * helpers read global parameters through MSC.QISRGetParam. getStringParam passes a null session
 * handle and turns the filled info buffer into trimmed text. parseInt builds on it and converts
 * that text to an int.
 */
package com.iflytek.cloud.b.recognizer;

import android.content.Context;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.iflytek.cloud.core.handler.SessionBase;
import com.iflytek.cloud.core.handler.SpeechTask;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;

import java.io.UnsupportedEncodingException;

public class MscSession extends SessionBase {
  static {
    fixHelper.fixfunc(new int[]{15894, 15895, 15896, 15897, 15898, 15899, 15900, 15901, 15902, 15903, 15904, 15905,
        15906, 15907});
  }

  public MscSession() {
  }

  private native void a(byte[] buf, int offset, int count) throws SpeechError;
  public native boolean a(String key, String value);

  public native int b();

  public native int c();

  public native int a(Context ctx, String sessionParams, SpeechTask l) throws SpeechError, UnsupportedEncodingException;

  public native void a(byte[] buf, int offset) throws SpeechError;

  public native SessionBase.Status f() throws SpeechError;

  public native void a() throws SpeechError;

  public native String c(String key);

  public static String getStringParam(String key) {
    String value = null;
    try {
      MSCSessionInfo info = new MSCSessionInfo();
      // Status 0 means success, and any other code leaves value null. A null key throws in
      // getBytes, which is caught and also returns null.
      if (MSC.QISRGetParam(null, key.getBytes(), info) == 0) {
        // trim removes leading and trailing characters up to space, NUL bytes included, so padding
        // in info.buffer does not reach the caller.
        value = new String(info.buffer).trim();
      }
    } catch (Exception e) {
    }
    return value;
  }

  public native int b(String key);

  public static int parseInt(String val) {
    int result = 0;
    try {
      // val is used as the parameter name, not as the number text.
      String param = getStringParam(val);
      if (!TextUtils.isEmpty(param)) {
        // For example, "16000" gives 16000, while "abc" throws NumberFormatException. That is
        // caught, so 0 is returned, the same as for a missing parameter.
        result = Integer.parseInt(param);
      }
    } catch (Exception e) {
    }
    return result;
  }
  
  public native boolean d();

  private MSCSessionInfo resultInfo;

  private MSCSessionInfo sessionInfo;
  public native void a(String param);

  public native byte[] e();

  private byte[] audioBuffer;
}
