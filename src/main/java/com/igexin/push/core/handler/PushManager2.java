/*
 * Acts both as a BaseHandler and as a ConnectionListener, and callers reach one lazily created
 * instance through getInstance. Apart from getInstance and the constructor, every method is
 * declared native. These take Events, Objects and MessageEnvelopes, along with many overloads over
 * Intents, Bundles, JSONObjects, PushTaskBeans, TaskInfos, Strings and byte arrays, plus calls
 * with no arguments. Two static maps are shared by the whole class, and TaskComparator in this
 * package holds a reference to an instance.
 */
package com.igexin.push.core.handler;

import android.content.Intent;
import android.os.Bundle;

import com.ali.fixHelper;
import com.igexin.base.core.event.Event;
import com.igexin.push.connection.ConnectionListener;
import com.igexin.push.core.ActionResult;
import com.igexin.push.core.bean.PushTaskBean;
import com.igexin.push.core.bean.TaskInfo;
import com.igexin.push.network.message.ListMessage;
import com.igexin.push.network.message.MessageEnvelope;
import com.igexin.push.network.message.MessagePacket;
import com.igexin.push.network.message.TextMessage;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PushManager2
  extends BaseHandler
  implements ConnectionListener
{
  /**
   * Holds the one instance; it is null until the first getInstance call.
   */
  private static PushManager2 instance;
  /**
   * This map and taskMap below are raw static maps with no initializer: both start null, and no
   * Java code in this class assigns them.
   */
  private static Map cacheMap;
  private static Map taskMap;
  
  static
  {
    // Runs once when the class initializes, before getInstance or any other member can be used.
    fixHelper.fixfunc(new int[] { 16602, 16603, 16604, 16605, 16606, 16607, 16608, 16609, 16610, 16611, 16612, 16613,
        16614, 16615, 16616, 16617, 16618, 16619, 16620, 16621, 16622, 16623, 16624, 16625, 16626, 16627, 16628,
        16629, 16630, 16631, 16632, 16633, 16634, 16635, 16636, 16637, 16638, 16639, 16640, 16641, 16642, 16643,
        16644, 16645, 16646, 16647, 16648, 16649, 16650, 16651, 16652, 16653, 16654, 16655, 16656, 16657, 16658,
        16659, 16660, 16661, 16662, 16663, 16664, 16665, 16666, 16667, 16668, 16669, 16670, 16671, 16672, 16673,
        16674, 16675, 16676, 16677, 16678, 16679, 16680, 16681, 16682, 16683, 16684, 16685, 16686 });
  }
  
  /**
   * Private, so other classes cannot construct one and must go through getInstance.
   */
  private PushManager2() {}
  
  private native void D();
  
  private native int E();
  
  /**
   * Creates the instance on the first call and returns the stored one on later calls, so callers
   * share its state and both static maps.
   */
  public static PushManager2 getInstance()
  {
    if (instance == null) {
      instance = new PushManager2();
    }
    return instance;
  }
  
  private native void a(int value, String text1, String text2);
  
  private native void a(MessagePacket packet, PushTaskBean task, String text1, String text2);
  
  private native void a(List list);
  
  /**
   * Takes a reflected Class and Method with a String and returns a boolean; being private, only
   * this class can call it.
   */
  private native boolean a(Class clazz, Method method, String text);
  
  private native void b(List list);
  
  private native void b(JSONObject json, PushTaskBean task);
  
  private native void e(Intent intent);
  
  private native void f(Intent intent);
  
  private native void j(String text);
  
  private native void k(String text);
  
  private native void l(String text);
  
  private native boolean m(String text);
  
  public native void A();
  
  public native void B();
  
  public native boolean C();
  
  public native TaskInfo a(JSONObject json);
  
  public native String a(TaskInfo info);
  
  public native String a(String text1, String text2);
  
  public native String a(boolean flag, int value);
  
  /**
   * a(5) binds here and returns nothing, while a(5L) binds to a(long), which returns a boolean; an
   * int argument needs a cast to reach a(long).
   */
  public native void a(int value);
  
  public native void a(int value1, int value2, String text);
  
  public native void a(int value, String text);
  
  public native void a(Intent intent);
  
  public native void a(Bundle bundle);
  
  public native void a(PushTaskBean task);
  
  public native void a(PushTaskBean task, String text);
  
  public native void a(PushTaskBean task, String text1, String text2);
  
  /**
   * A bare a(null) matches many one-argument overloads of a in this class and does not compile;
   * cast the null to the intended type.
   */
  public native void a(String text);
  
  public native void a(String text, TextMessage message, PushTaskBean task);
  
  public native void a(String text1, String text2, String text3, String text4);
  
  public native void a(String text1, String text2, String text3, String text4, long time);
  
  /**
   * a(null, bytes) resolves here, since no other two-argument a accepts a byte[] as its second
   * argument.
   */
  public native void a(String text, byte[] data);
  
  /**
   * Overrides a ConnectionListener method, since BaseHandler declares no a(boolean); the same
   * holds for a(MessageEnvelope) and b() below.
   */
  @Override
  public native void a(boolean flag);
  
  public native void a(byte[] data);
  
  public native boolean a(long time);
  
  /**
   * An Event passed through an Object-typed variable goes to a(Object) instead, because overloads
   * are chosen by static type.
   */
  @Override
  public native boolean a(Event event);
  
  @Override
  public native boolean a(MessageEnvelope envelope);
  
  @Override
  public native boolean a(Object object);
  
  public native boolean a(String text1, String text2, String text3);
  
  public native boolean a(JSONObject json, PushTaskBean task);
  
  public native boolean a(JSONObject json, byte[] data, boolean flag);
  
  public native ActionResult b(String text1, String text2);
  
  @Override
  public native void b();
  
  public native void b(int value, String text);
  
  public native void b(Intent intent);
  
  public native void b(PushTaskBean task, String text);
  
  public native void b(String text);
  
  public native boolean b(String text1, String text2, String text3);
  
  public native boolean b(String text1, String text2, String text3, String text4);
  
  public native ListMessage c();
  
  public native void c(Intent intent);
  
  public native void c(String text);
  
  public native int d();
  
  public native void d(Intent intent);
  
  public native void d(String text);
  
  public native void e();
  
  public native void e(String text);
  
  public native int f();
  
  public native String f(String text);
  
  public native void g();
  
  public native boolean g(String text);
  
  public native void h();
  
  public native boolean h(String text);
  
  public native void i();
  
  public native void i(String text);
  
  public native void j();
  
  public native long k();
  
  public native void l();
  
  public native void m();
  
  public native String n();
  
  public native void o();
  
  public native String p();
  
  public native boolean q();
  
  public native void r();
  
  public native void s();
  
  public native void t();
  
  public native boolean u();
  
  public native void v();
  
  public native void w();
  
  public native void x();
  
  public native void y();
  
  public native void z();
}
