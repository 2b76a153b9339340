package com.melrenia.android.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import weatherservice.WeatherService;

/** Runs the app as a user would: from the manifest's launcher, printing each screen it reaches. */
public class AppRun {
	static WeatherService service;

	/** The stand-in weather service on the proxy port, answering from the given data folder. */
	public static synchronized WeatherService service(File data) throws Exception {
		if (service != null && service.data.dir.getCanonicalFile().equals(data.getCanonicalFile())) return service;
		if (service != null) service.stop();
		service = new WeatherService(data).start(Integer.getInteger("http.proxyPort"));
		return service;
	}

	/** A new data folder holding the given files: name, content, name, content, ... (e.g. "stations.json", "[...]"). */
	public static File data(String... nameAndContent) throws Exception {
		File dir = java.nio.file.Files.createTempDirectory("weather-data").toFile();
		for (int i = 0; i < nameAndContent.length; i += 2)
			java.nio.file.Files.write(new File(dir, nameAndContent[i]).toPath(),
					nameAndContent[i + 1].getBytes(java.nio.charset.StandardCharsets.UTF_8));
		return dir;
	}

	/** The service with the sample data that ships with it. */
	public static WeatherService service() throws Exception {
		return service(new File("stubs/weather-service/data"));
	}

	/**
	 * What a new process of the app starts without: Robolectric keeps static fields from one test to the next,
	 * so the process-wide state the app keeps in them (the database helper, the caches, singletons bound to the
	 * last test's application) is dropped before each test (AppTestRunner), and the external storage is mounted.
	 */
	public static void newProcess() throws Exception {
		setStatic(com.j256.ormlite.android.apptools.OpenHelperManager.class, "helper", null);
		setStatic(com.j256.ormlite.android.apptools.OpenHelperManager.class, "instanceCount", 0);
		setStatic(com.j256.ormlite.android.apptools.OpenHelperManager.class, "wasClosed", false);
		com.j256.ormlite.dao.DaoManager.clearCache();
		((java.util.Map<?, ?>) getStatic(com.melrenia.android.core.common.CommonCache.class, "maincache")).clear();
		Object answers = getStatic(Class.forName("com.melrenia.android.core.webapi.DataCache$DataCacheHolder"), "dataCache");
		java.lang.reflect.Field lru = answers.getClass().getDeclaredField("mCache");
		lru.setAccessible(true);
		((android.support.v4.util.LruCache<?, ?>) lru.get(answers)).evictAll();
		((java.util.Map<?, ?>) getStatic(android.support.v4.content.FileProvider.class, "sCache")).clear();
		setStatic(com.melrenia.android.main.view.home.HomeBottomView.class, "homeBottomView", null);
		com.melrenia.android.main.util.TTSController.ttsManager = null;
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// Robolectric's native graphics look up their JNI class references (java.nio buffers) on first use, which
		// aborts ("JniConstants: Class not found") or hangs when two of the app's threads get there at once: the
		// main thread does it first.
		android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
	}

	static Object getStatic(Class<?> c, String name) throws Exception {
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	static void setStatic(Class<?> c, String name, Object value) throws Exception {
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** The launcher activity of the manifest, created, started and resumed. */
	public static Activity launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> c = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, main).setup().get();
	}

	/** Lets the main thread run for the given simulated time, giving background threads real time too. */
	public static void idle(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/** The activity and the texts a user sees on it and on its open dialogs. */
	public static String screen(Activity a) {
		StringBuilder sb = new StringBuilder("== ").append(a.getClass().getName()).append('\n');
		texts(a.getWindow().getDecorView(), sb, "  ");
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.getOwnerActivity() == a || d.isShowing() && d.getContext() != null && unwrap(d) == a) {
				sb.append("  [dialog]\n");
				texts(d.getWindow().getDecorView(), sb, "    ");
			}
		}
		return sb.toString();
	}

	static Activity unwrap(Dialog d) {
		android.content.Context c = d.getContext();
		while (c instanceof android.content.ContextWrapper && !(c instanceof Activity))
			c = ((android.content.ContextWrapper) c).getBaseContext();
		return c instanceof Activity ? (Activity) c : null;
	}

	static void texts(View v, StringBuilder sb, String indent) {
		if (!v.isShown()) return;
		if (v instanceof WebView) {
			sb.append(indent).append("[web] ").append(shadowOf((WebView) v).getLastLoadedUrl()).append('\n');
		} else if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0)
				sb.append(indent).append(t.toString().trim().replace("\n", " / ")).append('\n');
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb, indent);
	}
}
