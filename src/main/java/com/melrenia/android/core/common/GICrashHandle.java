package com.melrenia.android.core.common;

import android.content.Context;

import com.ali.fixHelper;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton uncaught-exception handler. The private constructor means the static INSTANCE is the
 * only one, and all handling methods are native.
 */
public class GICrashHandle implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";

	// CrashHandler实例
	private static GICrashHandle INSTANCE;
	
	// 程序的Context对象
	private Context mContext;
	
	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	
	// 用来存储设备信息和异常信息
	private Map<String, String> infos = new HashMap<String, String>();
	
	// 用于格式化日期
	private DateFormat formatter ;

	static {
		fixHelper.fixfunc(new int[]{13077, 13078, 13079, 13080, 13081, 13082});
		// Built eagerly when the class loads, so getInstance never returns null and its
		// synchronized lock only guards a read.
		INSTANCE = new GICrashHandle();
	}
	
	/**
	 * 保证只有一个CrashHandler实例
	 */
	private GICrashHandle() {}

	/**
	 * 获取CrashHandler实例 ,单例模式
	 * @return
	 */
	public static synchronized GICrashHandle getInstance() {
		return INSTANCE;
	}

	/**
	 * 初始化
	 * @param context
	 */
    public native void init(Context context) ;
    
    /**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 * @param thread
	 * @param ex
	 */
    @Override
    public native void uncaughtException(Thread thread, Throwable ex) ;
 
    /**
	 * 自定义错误处理,收集错误信息
	 * @param ex
	 * @return
	 */
    private native boolean handleException(Throwable ex) ;
    
    /**
	 * 收集设备参数信息
	 * @param ctx
	 */
    public native void collectDeviceInfo(Context ctx) ;
    
    /**
	 * 保存错误信息到文件中
	 * @param ex
	 * @return 返回文件名称
	 */
    private native String saveCrashInfo2File(Throwable ex) ;
}
