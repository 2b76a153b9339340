/*
 * Application subclass that records itself as the static instance, runs InitLoader, installs
 * GICrashHandle and schedules the plugin framework to start. Once the delayed task succeeds,
 * getFrame returns the started framework.
 */
package com.melrenia.android.main.activity.application;

import android.app.Application;
import android.os.Handler;

import com.baidu.location.LocationClient;
import com.melrenia.android.core.init.InitLoader;
import com.melrenia.android.main.common.AppMothod;

import org.zenlavia.app.FrameworkFactory;
import org.zenlavia.app.FrameworkInstance;

public class WeatherApplication extends Application implements Thread.UncaughtExceptionHandler {
	/**
	 * Set at the start of onCreate, so getInstance returns null before the application has been
	 * created.
	 */
	private static Application instance;
	private FrameworkInstance frame = null;
	public LocationClient mLocationClient;

	public static Application getInstance() {
		return instance;
	}

	/**
	 * Returns null until the posted task has run, and stays null if start threw.
	 */
	public FrameworkInstance getFrame() {

		return frame;
	}

	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
		InitLoader.init(this);
		GICrashHandle crashHandle = GICrashHandle.getInstance();
		// GICrashHandle replaces the process default handler, remembering whatever handler was
		// default before this call.
		crashHandle.init(this);
		startFrameWork(null);
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
		AppMothod.Log(getClass(), "\u5173\u95ed\u5e94\u7528");
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
	}

	/**
	 * Starts the plugin framework 100 ms later on this Handler's looper. listener may be null, and
	 * it is called only if start returns without throwing.
	 */
	public void startFrameWork(final FrameworkListener listener) {
		// 延迟启动插件框架
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// A failed start leaves frame unchanged and skips the listener; the exception
					// is only printed.
					frame = FrameworkFactory.getInstance().start(null, WeatherApplication.this);
					if (listener != null) {
						listener.startSuccess();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 100L);
	}

	public interface FrameworkListener {
		public void startSuccess();
	}

}
