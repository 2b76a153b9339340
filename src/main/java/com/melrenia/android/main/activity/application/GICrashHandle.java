package com.melrenia.android.main.activity.application;

import android.content.Context;

import com.ali.fixHelper;

import java.text.DateFormat;
import java.util.Map;

/**
 * Process-wide crash handler with exactly one instance, created in the static block.
 */
public class GICrashHandle implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";
    private static GICrashHandle INSTANCE;
    private Context mContext;
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // 用来存储设备信息和异常信息
    private Map<String, String> infos;

    // 用于格式化日期
    private DateFormat formatter;

    static {
        // 由 fixHelper 在运行时绑定本类的 native 方法，之后再创建单例
        fixHelper.fixfunc(new int[]{836, 837, 838, 839, 840, 841});
        // The instance is built only after the native methods are bound, so getInstance never
        // hands out an object whose methods are unbound.
        INSTANCE = new GICrashHandle();
    }

    private GICrashHandle() {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static synchronized GICrashHandle getInstance() {
        // Always returns the instance built by the static block. The lock only serialises callers.
        return INSTANCE;
    }

    /** 初始化 */
    public native void init(Context context);

    @Override
    public native void uncaughtException(Thread thread, Throwable ex);

    /**
     * 自定义错误处理
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private native boolean handleException(Throwable ex);

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    private native String saveCrashInfo2File(Throwable ex);

    /** 收集程序崩溃的设备信息 */
    public native void collectDeviceInfo(Context ctx);

}
