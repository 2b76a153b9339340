package com.melrenia.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.i_forecast.activity.I_ForecastActivity;
import com.melrenia.android.main.activity.AboutUsActivity;
import com.melrenia.android.main.activity.CommonWebViewActivity;
import com.melrenia.android.main.activity.FeedBackActivity;
import com.melrenia.android.main.activity.HelpActivity;
import com.melrenia.android.main.activity.HomePageActivity;
import com.melrenia.android.main.activity.PluginManageActivity;
import com.melrenia.android.main.activity.WebContentActivity;
import com.melrenia.android.main.util.TTSController;
import com.melrenia.android.main.view.home.HomeBottomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import weatherservice.WeatherService;

/** The home page's menus and drawer: read aloud, bottom menu, update, cache, guide, about, feedback, English page, crash report. */
@RunWith(AppTestRunner.class)
public class MenusTest {
	static final double LAT = 30.2741, LNG = 120.1551;
	static final String SAFENAVI = "http://app.weather.example/apkupdate/SafeNavi.apk";

	/**
	 * One place; with menus, four menu rows (a module, a web page, the outside navigation app and "more"); a home
	 * message that opens a page; the update file at the given version; the about page's phone.
	 */
	static File data(String version, boolean menus) throws Exception {
		return AppRun.data(
				"stations.json", "[{\"id\":\"58457\",\"name\":\"杭州\",\"city\":\"杭州\",\"cityId\":\"330100\",\"province\":\"浙江\",\"provinceId\":\"330000\","
						+ "\"lat\":30.2741,\"lon\":120.1551,\"district\":\"西湖区\",\"adcode\":\"330106\",\"street\":\"北山街\"}]",
				"observations.json", "[{\"station\":\"58457\",\"weather\":\"01\",\"temp\":21.5,\"rh\":60,\"windDir\":\"东风\",\"windForce\":2,\"windSpeed\":2.0,"
						+ "\"vis\":12,\"rainToday\":0,\"pressure\":1012,\"aqi\":40,\"pm25\":20,\"feels\":21,\"ageMin\":5}]",
				"forecast_daily.json", "{\"fields\":[\"d\",\"wDay\",\"wNight\",\"max\",\"min\",\"wdDay\",\"wvDay\",\"wdNight\",\"wvNight\"],\"rows\":{\"58457\":["
						+ "[0,\"01\",\"01\",24,15,\"东风\",\"2级\",\"东风\",\"1级\"],[1,\"02\",\"07\",22,16,\"东风\",\"2级\",\"东风\",\"2级\"]]}}",
				"menus.json", menus ? "[{\"id\":7,\"ordernum\":1,\"code\":\"i_forecast\",\"name\":\"看实况\",\"isWebPage\":\"false\",\"webpageUrl\":\"\"},"
						+ "{\"id\":8,\"ordernum\":2,\"code\":\"lake\",\"name\":\"西湖水位\",\"isWebPage\":\"true\",\"webpageUrl\":\"http://lake.weather.example/level.html\"},"
						+ "{\"id\":9,\"ordernum\":3,\"code\":\"safenavi_" + SAFENAVI + "\",\"name\":\"导航\",\"isWebPage\":\"false\",\"webpageUrl\":\"\"},"
						+ "{\"id\":10,\"ordernum\":4,\"code\":\"more\",\"name\":\"全部\",\"isWebPage\":\"false\",\"webpageUrl\":\"\"}]" : "[]",
				"plugins.json", "[{\"id\":6,\"code\":\"safenavi\",\"name\":\"安全导航\",\"version\":\"3.0\",\"status\":1,\"des\":\"\",\"url\":\"\",\"imgs\":\"\",\"apkPath\":\"SafeNavi.apk\",\"forceUpdate\":false}]",
				"messages.json", "[{\"area\":\"330100\",\"content\":\"西湖水位上涨\",\"type\":2,\"url\":\"news/lake.html\"}]",
				"update.json", "{\"version\":\"" + version + "\",\"isForceUdate\":0,\"apk\":\"zhqx_" + version + ".apk\",\"des\":\"新增西湖水位\"}",
				"about.json", "{\"name\":\"智慧气象\",\"unit\":\"杭州市气象台\",\"phone\":\"0571-85001234\"}");
	}

	/**
	 * A new process: the app's process-wide singletons and the FileProvider's roots (folders of the test's device)
	 * start empty; Robolectric keeps static fields from test to test, while the app leaves its process with System.exit.
	 */
	static void newProcess() throws Exception {
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((java.util.Map<?, ?>) roots.get(null)).clear();
		Field bottom = HomeBottomView.class.getDeclaredField("homeBottomView");
		bottom.setAccessible(true);
		bottom.set(null, null);
		TTSController.ttsManager = null;
	}

	/** The app from its launcher to the home page, consent given, on a device with mounted storage; firstRun leaves the guide unread. */
	static HomePageActivity home(File data, boolean firstRun) throws Exception {
		newProcess();
		AppRun.service(data);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("Agree", true).commit();
		if (!firstRun) app.getSharedPreferences("WeatherForcast", Context.MODE_PRIVATE).edit().putString("isFirstRead", "1").commit();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Location place = new Location(LocationManager.GPS_PROVIDER);
		place.setLatitude(LAT);
		place.setLongitude(LNG);
		place.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(place);
		AppRun.launch();
		Intent next = opened(HomePageActivity.class, 30000);
		assertNotNull("the start reaches the home page", next);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
		AppRun.idle(3000);
		return home;
	}

	/** The next screen of the given kind (null: one that another app shows) that the app opens within ms, or null. */
	static Intent opened(Class<?> c, long ms) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (long t = 0; t < ms; t += 100) {
			Intent i;
			while ((i = shadowOf(app).getNextStartedActivity()) != null)
				if (c == null ? i.getComponent() == null : i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
			AppRun.idle(100);
		}
		return null;
	}

	static <T extends Activity> T show(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** The city page on screen. */
	static View page(HomePageActivity home) {
		ViewPager pager = home.findViewById(R.id.jazzyViewPager1);
		return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
	}

	static void slide(DrawerLayout drawer) throws Exception {
		for (int f = 0; f < 10; f++) {
			AppRun.idle(100);
			drawer.computeScroll();
		}
	}

	/** Opens the drawer from the city page's menu button (with the frames of its slide) and taps one of its items. */
	static void drawer(HomePageActivity home, int item) throws Exception {
		DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
		slide(drawer);
		assertFalse(drawer.isDrawerOpen(Gravity.END));
		page(home).findViewById(R.id.menu_id).performClick();
		slide(drawer);
		assertTrue(drawer.isDrawerOpen(Gravity.END));
		View tap = drawer.findViewById(item);
		assertTrue(tap.isShown());
		tap.performClick();
	}

	static String loaded(Activity a, int id) {
		return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
	}

	static int image(View button) {
		return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
	}

	/** Reads the weather aloud: play, pause, resume, and the button back to "play" when the engine is done. */
	@Test
	public void readAloud() throws Exception {
		HomePageActivity home = home(data("1.0", true), false);
		View speak = page(home).findViewById(R.id.vedio_id);
		speak.performClick();
		AppRun.idle(500);
		SpeechSynthesizer engine = SpeechSynthesizer.getSynthesizer();
		assertTrue(engine.isSpeaking());
		assertEquals(R.drawable.vedio_bt_play, image(speak));
		assertFalse("the loading dialog closes when speaking begins", TTSController.ttsManager.progressBar.isShowing());

		AppRun.idle(600);
		speak.performClick();
		AppRun.idle(1000);
		assertFalse(engine.isSpeaking());
		assertEquals(R.drawable.vedio_bt, image(speak));
		speak.performClick();
		AppRun.idle(500);
		assertTrue("resumed, not started again", engine.isSpeaking());
		assertEquals(R.drawable.vedio_bt_play, image(speak));

		for (int i = 0; i < 120 && engine.isSpeaking(); i++) AppRun.idle(1000);
		assertFalse(engine.isSpeaking());
		assertEquals("the button is back to play when the text is spoken", R.drawable.vedio_bt, image(speak));
	}

	/** The bottom menu: rows from the stand-in open a module, a web page, the outside app's download and "more"; they are kept for the next start. */
	@Test
	public void bottomMenuOpensItsRows() throws Exception {
		HomePageActivity home = home(data("1.0", true), false);
		View bottom = home.findViewById(R.id.bottom_id);
		RadioButton module = bottom.findViewById(R.id.iforcast_id), web = bottom.findViewById(R.id.traffic_id),
				navi = bottom.findViewById(R.id.typhoon_id), more = bottom.findViewById(R.id.more_id);
		assertTrue(bottom.isShown());
		assertEquals("看实况 西湖水位 导航 全部", module.getText() + " " + web.getText() + " " + navi.getText() + " " + more.getText());

		module.performClick();
		assertNotNull(opened(I_ForecastActivity.class, 1000));
		web.performClick();
		Intent page = opened(CommonWebViewActivity.class, 1000);
		assertEquals("http://lake.weather.example/level.html", loaded(show(CommonWebViewActivity.class, page), R.id.webView));
		more.performClick();
		assertNotNull(opened(PluginManageActivity.class, 1000));

		// the navigation app is not installed: offered for download, then installed from the package
		navi.performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("下载安全导航", shadowOf(offer).getMessage().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = opened(null, 10000);
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("SafeNavi.apk 3.0", apk(install));

		// the next start, with the service offering no menu: the rows kept from this one
		Intent again = new Intent(home, HomePageActivity.class);
		AppRun.service(data("1.0", false));
		newProcess();
		HomePageActivity next = show(HomePageActivity.class, again);
		AppRun.idle(3000);
		assertTrue(next.findViewById(R.id.bottom_id).isShown());
		assertEquals("西湖水位", ((TextView) next.findViewById(R.id.bottom_id).findViewById(R.id.traffic_id)).getText().toString());
	}

	/** The name and version inside the package that the install screen is given (through the app's FileProvider, "external" = the storage's root). */
	static String apk(Intent install) throws Exception {
		assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".fileprovider", install.getData().getAuthority());
		String path = install.getData().getPath();
		assertTrue(path, path.startsWith("/external/"));
		File f = new File(Environment.getExternalStorageDirectory(), path.substring("/external/".length()));
		try (ZipFile z = new ZipFile(f)) {
			return new String(z.getInputStream(z.getEntry("META-INF/VERSION")).readAllBytes(), StandardCharsets.UTF_8).trim();
		}
	}

	/** App update: not offered while the stand-in's version is the app's own; offered, downloaded and installed once it is newer. */
	@Test
	public void updateOnlyWhenNewer() throws Exception {
		HomePageActivity home = home(data("1.0", true), false);
		assertNull("no update offered at the start", ShadowAlertDialog.getLatestAlertDialog());
		drawer(home, R.id.update_tv);
		AppRun.idle(2000);
		assertEquals("已经最新版本", ShadowToast.getTextOfLatestToast());

		AppRun.service.data.obj("update").addProperty("version", "1.1");
		AppRun.service.data.obj("update").addProperty("apk", "zhqx_1.1.apk");
		drawer(home, R.id.update_tv);
		AppRun.idle(2000);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		assertEquals("智慧气象(1.1)\n更新说明.\n新增西湖水位", shadowOf(offer).getMessage().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = opened(null, 10000);
		assertNotNull(install);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("zhqx_1.1.apk 1.1", apk(install));
	}

	/** Versions compare part by part: 0.11 is older than the app's 1.0, so it is not offered, at the start or from the drawer. */
	@Test
	public void olderVersionWithALongerPartNotOffered() throws Exception {
		HomePageActivity home = home(data("0.11", true), false);
		assertNull("no update offered at the start", ShadowAlertDialog.getLatestAlertDialog());
		drawer(home, R.id.update_tv);
		AppRun.idle(2000);
		assertEquals("已经最新版本", ShadowToast.getTextOfLatestToast());
	}

	/** Clear cache: the cached files go, with a progress dialog, then a message. */
	@Test
	public void clearCache() throws Exception {
		HomePageActivity home = home(data("1.0", true), false);
		File cached = new File(FileUtil.getAppRootPath(), "81/smart-app/static/weather/day/01.png");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[]{1, 2, 3});
		drawer(home, R.id.del_cache_tv);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		for (int i = 0; i < 50 && progress.isShowing(); i++) AppRun.idle(100);
		assertFalse(progress.isShowing());
		assertFalse(new File(FileUtil.getAppRootPath(), "81").exists());
		assertEquals("缓存清理完毕...", ShadowToast.getTextOfLatestToast());
	}

	/** A finger swipes the pager to the left; then the frames of its scroll to the next page. */
	static void swipeLeft(ViewPager v) throws Exception {
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f, x = v.getWidth() * 0.9f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 8; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - v.getWidth() * 0.1f * i, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x - v.getWidth() * 0.8f, y, 0));
		for (int f = 0; f < 60 && v.getScrollX() % v.getWidth() != 0; f++) {
			AppRun.idle(100);
			v.computeScroll();
		}
	}

	/** Guide pages: shown on the first run; they swipe, the indicator follows, the last (clear) page ends the guide; the drawer opens them again. */
	@Test
	public void guidePagesSwipe() throws Exception {
		HomePageActivity home = home(data("1.0", true), true);
		HelpActivity guide = show(HelpActivity.class, opened(HelpActivity.class, 1000));
		ViewPager pager = guide.findViewById(R.id.vPager);
		RadioGroup dots = guide.findViewById(R.id.radio_group);
		assertEquals(5, pager.getAdapter().getCount());
		for (int p = 1; p <= 3; p++) {
			swipeLeft(pager);
			AppRun.idle(500);
			assertEquals(p, pager.getCurrentItem());
			assertTrue(((RadioButton) dots.getChildAt(p)).isChecked());
			assertFalse(guide.isFinishing());
		}
		swipeLeft(pager);
		AppRun.idle(500);
		assertTrue(guide.isFinishing());

		drawer(home, R.id.help_tv);
		assertNotNull(opened(HelpActivity.class, 1000));
	}

	/** The guide turned with the device on its third page: the page made again shows the third picture. */
	@Test
	public void guidePageKeepsItsPictureAfterARotation() throws Exception {
		home(data("1.0", true), true);
		ActivityController<HelpActivity> c = Robolectric.buildActivity(HelpActivity.class, opened(HelpActivity.class, 1000)).setup();
		swipeLeft(c.get().findViewById(R.id.vPager));
		swipeLeft(c.get().findViewById(R.id.vPager));
		c.recreate();
		ViewPager pager = c.get().findViewById(R.id.vPager);
		assertEquals(2, pager.getCurrentItem());
		ImageView shown = (ImageView) ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
		assertEquals(BitmapFactory.decodeResource(c.get().getResources(), R.drawable.page3).getPixel(0, 0),
				((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));
	}

	/** About: the page the drawer opens shows a phone number whose link dials it; a home message opens its own page. */
	@Test
	public void aboutCallsItsNumber() throws Exception {
		HomePageActivity home = home(data("1.0", true), false);
		drawer(home, R.id.about_tv);
		AboutUsActivity about = show(AboutUsActivity.class, opened(AboutUsActivity.class, 1000));
		String url = loaded(about, R.id.webview);
		String html;
		try (InputStream in = new URL(url).openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher link = Pattern.compile("<a href=\"javascript:aboutUs\\.call\\('([^']*)'\\)\">([^<]*)</a>").matcher(html);
		assertTrue(html, link.find());
		assertEquals("0571-85001234", link.group(2));
		((AboutUsActivity) shadowOf((WebView) about.findViewById(R.id.webview)).getJavascriptInterface("aboutUs")).call(link.group(1));
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-85001234", dial.getData().toString());

		TextView message = page(home).findViewById(R.id.alert_msg_id);
		assertEquals("西湖水位上涨", message.getText().toString());
		message.performClick();
		WebContentActivity news = show(WebContentActivity.class, opened(WebContentActivity.class, 1000));
		assertEquals("http://agri.weather-app.example:8088/weather-web/news/lake.html", loaded(news, R.id.webview));
	}

	/** Feedback: the form page for the signed-in number, which is then handed to the page's getUUID. */
	@Test
	public void feedbackPageGetsTheUser() throws Exception {
		HomePageActivity home = home(data("1.0", true), false);
		home.getSharedPreferences("WeatherForcast", Context.MODE_PRIVATE).edit().putString("mobileNum", "13800000001").commit();
		drawer(home, R.id.feed_tv);
		FeedBackActivity feed = show(FeedBackActivity.class, opened(FeedBackActivity.class, 1000));
		assertEquals("http://feedback.example:8088/weather-web/app/feed_back.action?uuid=13800000001", loaded(feed, R.id.webview));
		AppRun.idle(1100);
		assertEquals("javascript:getUUID('13800000001')", loaded(feed, R.id.webview));
	}

	/** English page: the weather page for the place of the city page. */
	@Test
	public void englishPageForThePlace() throws Exception {
		HomePageActivity home = home(data("1.0", true), false);
		page(home).findViewById(R.id.english_home_tv).performClick();
		CommonWebViewActivity english = show(CommonWebViewActivity.class, opened(CommonWebViewActivity.class, 1000));
		Matcher m = Pattern.compile("http://agri\\.weather-app\\.example:8088/weather-web/app/english\\.action\\?lon=([0-9.]+)&lat=([0-9.]+)")
				.matcher(loaded(english, R.id.webView));
		assertTrue(m.matches());
		assertEquals(LNG, Double.parseDouble(m.group(1)), 0.02);
		assertEquals(LAT, Double.parseDouble(m.group(2)), 0.02);
		assertTrue(AppRun.screen(english).contains("English"));
	}

	/** Crash report: an uncaught exception is saved to a file with the device's details and sent to the service. */
	@Test
	public void crashIsSavedAndReported() throws Exception {
		home(data("1.0", true), false);
		WeatherService service = AppRun.service;
		Thread t = new Thread(() -> {
			throw new IllegalStateException("menu crash");
		});
		t.start();
		t.join();
		File[] reports = new File(FileUtil.getAppRootPath(), "crash").listFiles();
		assertEquals(1, reports.length);
		String file = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(file.contains("versionName=1.0"));
		assertTrue(file.contains("MODEL="));
		assertTrue(file.contains("IllegalStateException: menu crash"));
		String sent = service.data.mutable("crashReports").get(0).getAsJsonObject().get("report").getAsString();
		com.google.gson.JsonObject report = com.google.gson.JsonParser.parseString(sent).getAsJsonObject();
		assertEquals("1.0", report.get("versionName").getAsString());
		assertTrue(report.get("exception").getAsString().contains("IllegalStateException: menu crash"));
	}
}
