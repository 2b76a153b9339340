/*
 * Base speech recognition task. It extends SpeechTask and implements Recorder.Listener, and keeps
 * a Recorder, a MscSession, a result list and a volatile RecognizerListener. Audio chunks are held
 * in two ConcurrentLinkedQueue fields. Nearly every method is native, so the step methods k, h, l,
 * n and m, and the order in which they run, are set outside Java.
 */
package com.iflytek.cloud.b.recognizer;

import android.content.Context;

import com.ali.fixHelper;
import com.iflytek.cloud.core.handler.SpeechTask;
import com.iflytek.cloud.param.Params;
import com.iflytek.cloud.record.Recorder;
import com.iflytek.cloud.speech.RecognizerListener;
import com.iflytek.cloud.speech.SpeechError;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RecognizerBase extends SpeechTask implements Recorder.Listener {
  /**
   * Both counters are static, so every instance of this class and its subclasses shares one value
   * of each.
   */
  public static int sessionCounter = 0;
  public static int errorCounter = 0;

  protected long sessionId;
  protected boolean finished;
  protected int state;

  protected boolean stopped;
  private long startTime;
  private long endTime;

  /**
   * volatile lets a listener set on one thread be seen by other threads without locking.
   */
  protected volatile RecognizerListener listener;
  protected Recorder recorder;
  protected MscSession session;
  protected ArrayList<String> results;
  /**
   * ConcurrentLinkedQueue lets threads add and poll byte[] chunks concurrently without outside
   * locking.
   */
  protected ConcurrentLinkedQueue<byte[]> pendingQueue;
  protected ConcurrentLinkedQueue<byte[]> audioQueue;
  protected boolean endOfSpeech;
  protected boolean recording;
  protected boolean ready;
  protected String resultText;

  static {
    fixHelper.fixfunc(new int[]{15765, 15766, 15767, 15768, 15769, 15770, 15771, 15772, 15773, 15774, 15775, 15776,
        15777, 15778, 15779, 15780, 15781, 15782, 15783, 15784, 15785, 15786, 15787, 15788, 15789, 15790, 15791,
        15792});
  }

  /**
   * The body makes no explicit super call, so SpeechTask's no-argument constructor runs.
   * OnlineRecognizer reaches this constructor through super(ctx, info).
   */
  public RecognizerBase(Context context, Params params) {
  }

  private native void A() throws SpeechError, UnsupportedEncodingException;

  private native void B();

  public native int a();

  public native void a(RecognizerListener l);

  protected native void a(byte[] chunk, boolean end) throws SpeechError;

  public native boolean a(boolean alive);

  @Override
  public native void a(byte[] buf, int offset, int count);

  /**
   * Returns a ConcurrentLinkedQueue of byte[] chunks. Whether it is one of the two fields above is
   * decided in native code.
   */
  public native ConcurrentLinkedQueue<byte[]> b();

  public native boolean b(boolean recording) throws SpeechError, InterruptedException;

  private native void d(boolean allData) throws SpeechError, UnsupportedEncodingException;

  public native void d();

  @Override
  public native void o();

  @Override
  public native boolean j();

  @Override
  public native void a(SpeechError error);

  public native void g();

  @Override
  public native void c(boolean notify);

  @Override
  public native void c();

  @Override
  protected native void e() throws Exception;

  @Override
  protected native void i();

  @Override
  protected native void f();

  /**
   * k, h, l, n and m are package-private. OnlineRecognizer overrides k, so calls on an online
   * recognizer dispatch to the subclass version.
   */
  native void k() throws SpeechError, IOException, InterruptedException;

  native void h() throws SpeechError, IOException;

  native void l() throws SpeechError, IOException, InterruptedException;

  native void n() throws SpeechError, InterruptedException, UnsupportedEncodingException;

  native void m() throws SpeechError, IOException, InterruptedException;

  /**
   * The two a(byte[]) overloads differ only by the int seq argument.
   */
  public native void a(byte[] data);

  public native void a(byte[] data, int seq);

}
