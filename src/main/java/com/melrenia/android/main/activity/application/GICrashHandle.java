/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it collects
 * package and Build fields into infos and writes them, with the stack trace, to a crash log file.
 * It then uploads a JSON report on a separate thread, waiting at most 3 seconds, and finally
 * passes the exception to the handler that was the default before init. init must run before any
 * crash, because handleException uses mContext, infos and formatter, which stay null until then.
 */
package com.melrenia.android.main.activity.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ali.fixHelper;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.api.SaveCrashResportDataApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class GICrashHandle implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";
    private static GICrashHandle INSTANCE;
    /**
     * Set by init and read by collectDeviceInfo for package info.
     */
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
        INSTANCE = new GICrashHandle();
    }

    private GICrashHandle() {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static synchronized GICrashHandle getInstance() {
        return INSTANCE;
    }

    /** 上报错误信息最多等待的时间（毫秒），之后交给系统默认处理 */
    private static final long UPLOAD_TIMEOUT = 3000;

    /** 初始化 */
    public void init(Context context) {
        // Each init call replaces infos and formatter with fresh objects, so any earlier collected
        // entries are dropped.
        mContext = context;
        infos = new LinkedHashMap<String, String>();
        formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // 获取系统默认的UncaughtException处理器，并设置本类为程序的默认处理器（再次初始化时保留原来的处理器）
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            // The guard stops a second init call from storing this object as mDefaultHandler,
            // which would make uncaughtException call itself without end.
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 先记录并上报错误信息，再交给系统默认的处理器（结束程序）
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Returns only after the upload thread finishes or the 3000 ms wait runs out, so the
        // earlier default handler always sees the exception after the report attempt.
        handleException(ex);
        // With no earlier default handler, nothing further runs here once the report attempt ends.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 自定义错误处理
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        // The false result is ignored by uncaughtException, which still delegates.
        if (ex == null) {
            return false;
        }
        // 收集设备参数信息
        collectDeviceInfo(mContext);
        // 保存日志文件
        String fileName = saveCrashInfo2File(ex);
        // fileName is null when writing the file failed, and the log then shows "null".
        Log.e(TAG, "crash report: " + fileName, ex);
        // 上报错误信息（网络请求不能在主线程进行），最多等待 UPLOAD_TIMEOUT
        final Map<String, String> report = new LinkedHashMap<String, String>(infos);
        report.put("crashTime", formatter.format(new Date()));
        report.put("exception", getStackTrace(ex));
        Thread upload = new Thread() {
            @Override
            public void run() {
                SaveCrashResportDataApi.saveCrashResport(JSON.toJSONString(report));
            }
        };
        upload.start();
        try {
            // join with a timeout does not stop the upload thread. If the upload takes longer than
            // 3000 ms, it may still be running when the default handler gets the exception.
            upload.join(UPLOAD_TIMEOUT);
        } catch (InterruptedException e) {
            // Interruption only ends the wait early; the exception still reaches the default
            // handler.
            Log.e(TAG, "upload interrupted", e);
        }
        return true;
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    private String saveCrashInfo2File(Throwable ex) {
        // Body is one key=value line per infos entry in insertion order, kept by LinkedHashMap,
        // followed by the full stack trace.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
        }
        sb.append(getStackTrace(ex));
        try {
            long timestamp = System.currentTimeMillis();
            String time = formatter.format(new Date());
            // The name has the form crash-<yyyy-MM-dd-HH-mm-ss>-<millis>.log, and the millisecond
            // value separates two crashes within the same second.
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            File dir = new File(FileUtil.getAppRootPath(), "crash");
            if (!dir.exists()) {
                // The mkdirs result is not checked. If the directory is missing, FileOutputStream
                // throws, and the catch below returns null.
                dir.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
            try {
                fos.write(sb.toString().getBytes("UTF-8"));
            } finally {
                // Runs even when write throws, so the stream is closed on both paths.
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            // Any failure while building or writing the file ends in a null return rather than a
            // new exception inside the crash handler.
            Log.e(TAG, "an error occured while writing file...", e);
        }
        return null;
    }

    /** 收集程序崩溃的设备信息 */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null", so the key is always present
                // when package info was found.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }
        // 设备型号、系统版本等
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                Object value = field.get(null);
                infos.put(field.getName(), String.valueOf(value));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
        // Build.VERSION is a nested class, and its fields are not among Build's declared fields,
        // so SDK_INT and RELEASE are added here by hand.
        infos.put("SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
        infos.put("RELEASE", Build.VERSION.RELEASE);
    }

    /** 异常及其 cause 的堆栈 */
    private String getStackTrace(Throwable ex) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace also prints the cause chain, so nested causes appear in both the file
        // and the report.
        ex.printStackTrace(printWriter);
        printWriter.close();
        return writer.toString();
    }

}
