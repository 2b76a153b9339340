/*
 * Covers the start and the home page against a weather service serving the data built by places()
 * for two stations of one province. Tests set the device with device() and online(), launch
 * through AppRun and follow the app with opened(), which drains Robolectric's record of started
 * activities, and show(), which builds the one found; until() lets simulated time pass until a
 * condition holds. Most go through home(), which taps the loading screen's countdown and waits for
 * the weather, then compare page texts line by line with assertShows. Tests that change the served
 * data call onRefresh on the page fragment to make the app ask again.
 */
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
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.activity.C24HoursActivity;
import com.melrenia.android.main.activity.CityListActivity;
import com.melrenia.android.main.activity.HomePageActivity;
import com.melrenia.android.main.activity.LoadingActivity;
import com.melrenia.android.main.activity.MinuteRainActivity;
import com.melrenia.android.main.activity.NetConnectFailActivity;
import com.melrenia.android.main.activity.NewDayWeatherAcitivity;
import com.melrenia.android.main.activity.WebContentActivity;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.domain.AlarmArea;
import com.melrenia.android.main.domain.AreaObj;
import com.melrenia.android.main.domain.City;
import com.melrenia.android.main.receiver.ScreenReceiver;
import com.melrenia.android.main.view.home.HomePageItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import weatherservice.WeatherService;

/**
 * From consent to the home page: the start, the home pager, the one-hour rain card, the day and hour
 * details, each for two places of the test's own data; and the rules they rest on (offline start, the default
 * place without a fix, the countdown skip, cached weather when offline).
 */
@RunWith(AppTestRunner.class)
public class HomeTest {
	/**
	 * Latitude and longitude equal to the two stations in places(), so a simulated location at
	 * either lies on its station.
	 */
	static final double[] HUZHOU = {30.8703, 120.0933}, LISHUI = {28.4517, 119.9219};

	/** Two places of the province, far apart, each with its own weather; 湖州 has no rain, 丽水 rains now. */
	static File places() throws Exception {
		// The hourly and daily forecasts are tables: field names given once, then one array of
		// rows per station, keyed by station id.
		StringBuilder hourly = new StringBuilder("{\"fields\":[\"d\",\"hr\",\"w\",\"t\",\"rain\",\"wd\",\"wv\",\"rh\",\"vis\"],\"rows\":{");
		StringBuilder daily = new StringBuilder("{\"fields\":[\"d\",\"wDay\",\"wNight\",\"max\",\"min\",\"wdDay\",\"wvDay\",\"wdNight\",\"wvNight\"],\"rows\":{");
		// Per station: the id, the hourly values after day and hour, the day and night weather
		// codes, the base maximum and minimum, and the day and night winds.
		String[][] st = {{"58450", "\"01\",11,0,\"北风\",3,60,20", "\"01\",\"00\",", "10", "0", ",\"北风\",\"3级\",\"西北风\",\"2级\""},
				{"58646", "\"08\",21,2.5,\"南风\",2,96,4", "\"08\",\"07\",", "30", "20", ",\"南风\",\"2级\",\"南风\",\"1级\""}};
		for (int s = 0; s < 2; s++) {
			// Before the second station, "]," closes the first station's rows; the "]}}" appended
			// at the end closes the last array, the rows object and the document.
			hourly.append(s > 0 ? "]," : "").append('"').append(st[s][0]).append("\":[");
			for (int i = 0; i < 72; i++)
				hourly.append(i > 0 ? "," : "").append('[').append(i / 24).append(',').append(i % 24).append(',').append(st[s][1]).append(']');
			daily.append(s > 0 ? "]," : "").append('"').append(st[s][0]).append("\":[");
			for (int d = 0; d < 15; d++)
				daily.append(d > 0 ? "," : "").append('[').append(d).append(',').append(st[s][2]).append(Integer.parseInt(st[s][3]) + d)
						.append(',').append(Integer.parseInt(st[s][4]) + d).append(st[s][5]).append(']');
		}
		return AppRun.data(
				"stations.json", "[{\"id\":\"58450\",\"name\":\"湖州\",\"city\":\"湖州\",\"cityId\":\"330500\",\"province\":\"浙江\",\"provinceId\":\"330000\","
						+ "\"lat\":30.8703,\"lon\":120.0933,\"district\":\"吴兴区\",\"adcode\":\"330502\",\"street\":\"人民路\"},"
						+ "{\"id\":\"58646\",\"name\":\"丽水\",\"city\":\"丽水\",\"cityId\":\"331100\",\"province\":\"浙江\",\"provinceId\":\"330000\","
						+ "\"lat\":28.4517,\"lon\":119.9219,\"district\":\"莲都区\",\"adcode\":\"331102\",\"street\":\"中山街\"}]",
				"observations.json", "[{\"station\":\"58450\",\"weather\":\"01\",\"temp\":12.3,\"rh\":65,\"windDir\":\"北风\",\"windForce\":3,\"windSpeed\":4.4,"
						+ "\"vis\":15,\"rainToday\":0,\"pressure\":1021.5,\"aqi\":88,\"pm25\":61,\"feels\":10.1,\"ageMin\":5},"
						+ "{\"station\":\"58646\",\"weather\":\"08\",\"temp\":17.8,\"rh\":95,\"windDir\":\"南风\",\"windForce\":1,\"windSpeed\":1.2,"
						+ "\"vis\":3.5,\"rainToday\":12.6,\"pressure\":1008,\"aqi\":25,\"pm25\":12,\"feels\":18.4,\"ageMin\":5}]",
				"forecast_hourly.json", hourly.append("]}}").toString(),
				"forecast_daily.json", daily.append("]}}").toString(),
				"minute_rain.json", "[{\"station\":\"58646\",\"kind\":\"雨\",\"startMin\":-10,\"peakMin\":20,\"endMin\":50,\"peak\":6.0}]",
				"alerts.json", "[{\"id\":\"1\",\"level\":\"city\",\"area\":\"330500\",\"unit\":\"湖州市气象台\",\"type\":\"大风\",\"color\":\"蓝色\",\"grade\":4,"
						+ "\"icon\":\"gale_blue\",\"issuedMinutesAgo\":30,\"validHours\":12,\"content\":\"湖州市气象台发布大风蓝色预警信号\"},"
						+ "{\"id\":\"2\",\"level\":\"district\",\"area\":\"331102\",\"unit\":\"莲都区气象台\",\"type\":\"暴雨\",\"color\":\"橙色\",\"grade\":2,"
						+ "\"icon\":\"rainstorm_orange\",\"issuedMinutesAgo\":30,\"validHours\":12,\"content\":\"莲都区气象台发布暴雨橙色预警信号\"}]",
				"update.json", "{\"version\":\"0.1\",\"isForceUdate\":0,\"apk\":\"a.apk\",\"des\":\"\"}");
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Consent given, permissions granted, the device at the place (null: no fix, location providers off). */
	static void device(double[] p) {
		// Consent is stored as given so the start skips the privacy screen.
		app().getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("Agree", true).commit();
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		if (p == null) {
			// With both providers off no location ever arrives, which leads to the default-place
			// dialog.
			shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
			shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
			return;
		}
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(p[0]);
		l.setLongitude(p[1]);
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(l);
	}

	static void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		// Rebuilds connectivity from nothing: online is one connected Wi-Fi network that is also
		// the active one; offline leaves no network and no active info.
		shadowOf(cm).clearAllNetworks();
		if (on) shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), wifi);
		shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
	}

	/** Runs the app until the condition holds (at most ms of simulated time). */
	static boolean until(BooleanSupplier c, long ms) throws Exception {
		// Checks every 100 ms of simulated time and returns the condition's last value, so a
		// caller can assert it held or, as for a negative check, that it stayed false.
		for (long t = 0; t < ms && !c.getAsBoolean(); t += 100) AppRun.idle(100);
		return c.getAsBoolean();
	}

	/** The next screen of the class the app opens within ms, or null. */
	static Intent opened(Class<?> c, long ms) throws Exception {
		for (long t = 0; t <= ms; t += 100) {
			Intent i;
			// Drains every recorded start, dropping those of other classes, so a start passed over
			// here is not seen by a later call; with ms 0 only starts already recorded count,
			// after which it idles 100 ms and gives up.
			while ((i = shadowOf(app()).getNextStartedActivity()) != null)
				if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
			AppRun.idle(100);
		}
		return null;
	}

	static <T extends Activity> T show(Class<T> c, Intent i) {
		assertNotNull(c.getSimpleName() + " opened", i);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The loading screen once its countdown runs ("跳过4"). */
	static LoadingActivity countdown(double[] p) throws Exception {
		device(p);
		LoadingActivity l = (LoadingActivity) AppRun.launch();
		// The text is 跳过 and one digit once the loading screen runs its countdown; 15 s are
		// allowed for permissions, init and location.
		assertTrue("countdown", until(() -> ((TextView) l.findViewById(R.id.tv)).getText().toString().matches("跳过\\d"), 15000));
		return l;
	}

	/** From the launcher to the home page at the place (the countdown tapped away), its weather shown. */
	static HomePageActivity home(double[] p) throws Exception {
		// The tap starts the home page at once, so opened needs no extra time.
		countdown(p).findViewById(R.id.tv).performClick();
		HomePageActivity h = show(HomePageActivity.class, opened(HomePageActivity.class, 0));
		// A page counts as shown when its 15-day list has 15 rows and the temperature field has
		// text.
		assertTrue("weather shown", until(() -> days(page(h, 0)) == 15 && text(page(h, 0), R.id.temp).length() > 0, 15000));
		return h;
	}

	static View page(HomePageActivity h, int i) {
		ViewPager pager = h.findViewById(R.id.jazzyViewPager1);
		return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
	}

	static int days(View page) {
		ListView l = page.findViewById(R.id.lv_second);
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount();
	}

	/** The texts a user sees on the view, one line each. */
	static String seen(View v) {
		StringBuilder sb = new StringBuilder();
		AppRun.texts(v, sb, "");
		return sb.toString();
	}

	static void assertShows(String screen, String... texts) {
		// Each text must end a line of the seen texts, since it is matched with a newline after
		// it.
		for (String t : texts) assertTrue("shows " + t + " in\n" + screen, screen.contains(t + "\n"));
	}

	/** Launcher -> permissions -> online init -> location -> loading -> the 5 s countdown -> home page with lat, lng, adr. */
	@Test
	public void startShowsTheWeatherOfTheDevicesPlace() throws Exception {
		WeatherService s = AppRun.service(places());
		// Per place: the location, title, address, whole temperature, the TG/TD line, day 0's and
		// day 14's maximum and minimum.
		Object[][] places = {{HUZHOU, "湖州 ·", "吴兴区人民路", "12", "TG10℃ TD0℃", "10 / 0℃", "24 / 14℃"},
				{LISHUI, "丽水 ·", "莲都区中山街", "17", "TG30℃ TD20℃", "30 / 20℃", "44 / 34℃"}};
		for (Object[] p : places) {
			LoadingActivity l = countdown((double[]) p[0]);
			// The countdown takes 5 s: no home page in the first 3.5 s, then one within the next
			// 1.5 s.
			assertNull("the countdown runs 5 s", opened(HomePageActivity.class, 3500));
			Intent i = opened(HomePageActivity.class, 1500);
			assertTrue(l.isFinishing());
			// The home page's intent carries the place within 0.01 degrees, and an adr extra.
			assertEquals(((double[]) p[0])[0], i.getDoubleExtra("lat", 0), 0.01);
			assertEquals(((double[]) p[0])[1], i.getDoubleExtra("lng", 0), 0.01);
			assertTrue(i.hasExtra("adr"));
			HomePageActivity h = show(HomePageActivity.class, i);
			assertTrue(until(() -> days(page(h, 0)) == 15, 15000));
			String screen = seen(page(h, 0));
			assertShows(screen, (String) p[1], (String) p[2], (String) p[3], (String) p[4], "今天", (String) p[5], (String) p[6]);
		}
		// The service's log of received requests must hold the open-app event and a
		// ChinaStationInfo request from installing the city list.
		assertTrue(s.received.stream().anyMatch(r -> "打开APP".equals(r.p("event"))));
		assertTrue("city list installed", s.received.stream().anyMatch(r -> r.path.contains("ChinaStationInfo")));
	}

	/** A start asks for the start-page ad of the place saved by the one before; with none there it goes on to the home page, an ad's picture is saved and shows at the next start. */
	@Test
	public void laterStartsLoadTheAdOfTheSavedPlace() throws Exception {
		// Only area 331100, 丽水's cityId in places(), has an ad.
		WeatherService s = AppRun.service(write(places(), "ads.json", "[{\"area\":\"331100\",\"images\":[\"http://www.weather-portal.example/smart-app/static/ad/lishui.jpg\"]}]"));
		File saved = new File(FileUtil.getAppRootPath(), "ad/add.jpg");
		// Two starts, 湖州 then 丽水, leave 丽水 saved last; no picture is saved yet and no crash report
		// is sent.
		home(HUZHOU);
		home(LISHUI);
		assertFalse("no crash report", s.received.stream().anyMatch(r -> r.toString().contains("SaveCrashReport")));
		assertFalse(saved.exists());
		// A third start at 丽水 must fetch and save the ad's picture within 5 s.
		countdown(LISHUI);
		assertTrue("the ad's picture saved", until(saved::exists, 5000));
		// A further launch shows the saved picture as the loading screen's background, checked by
		// its bitmap width.
		View shown = AppRun.launch().findViewById(R.id.rl_load);
		assertEquals(48, ((BitmapDrawable) shown.getBackground()).getBitmap().getWidth());
	}

	/** The current place and a saved city on the pager, each with its weather, alerts and alert areas. */
	@Test
	public void pagerShowsTheCurrentPlaceAndASavedCity() throws Exception {
		AppRun.service(places());
		DatabaseHelper db = OpenHelperManager.getHelper(app(), DatabaseHelper.class);
		// Saved cities are cleared so the only row after the start is the current place, as the
		// count of 1 confirms.
		db.clearCity();
		HomePageActivity h = home(HUZHOU);
		assertTrue("the current place stored", until(() -> count(db) == 1, 5000));
		City saved = new City(); // as the city search stores it
		saved.setAreaName("丽水");
		saved.setCityName("丽水市/莲都区");
		saved.setCityId("331102");
		saved.setStationId("58646");
		saved.setLatitude(LISHUI[0]);
		saved.setLongitude(LISHUI[1]);
		db.getCityDao().create(saved);
		// The temperature 12.3 appears split into the whole part 12 and the fraction .3.
		assertShows(seen(page(h, 0)), "湖州 ·", "吴兴区人民路", "12", ".3", "AQI 88 良");
		assertEquals("home message", "湖州市气象台发布大风蓝色预警信号", text(page(h, 0), R.id.alert_msg_id));

		page(h, 0).findViewById(R.id.center_id).performClick();
		Intent list = shadowOf(h).getNextStartedActivityForResult().intent;
		CityListActivity cities = show(CityListActivity.class, list);
		ListView lv = cities.findViewById(R.id.listView);
		assertTrue(until(() -> lv.getAdapter().getCount() == 2, 5000));
		shadowOf(lv).performItemClick(1);
		// The list's result for tapped row 1 makes the home page add a second page and move to it.
		shadowOf(h).receiveResult(list, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		ViewPager pager = h.findViewById(R.id.jazzyViewPager1);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertTrue(until(() -> days(page(h, 1)) == 15, 15000));
		assertShows(seen(page(h, 1)), "丽水 ·", "莲都区", "17", ".8", "TG30℃ TD20℃", "AQI 25 优", "30 / 20℃");

		String[] alerts = {"湖州市气象台发布大风蓝色预警信号", "莲都区气象台发布暴雨橙色预警信号"};
		// Each page must show one alert with an icon, and a tap opens a dialog with the same
		// message and an icon.
		for (int i = 0; i < 2; i++) {
			RecyclerView rv = page(h, i).findViewById(R.id.rv_hpfil);
			assertTrue("the page's alerts", until(() -> rv.getAdapter().getItemCount() == 1, 5000));
			View icon = rv.getChildAt(0).findViewById(R.id.alert_img_id);
			assertNotNull("alert icon", ((android.widget.ImageView) icon).getDrawable());
			icon.performClick();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(alerts[i], shadowOf(d).getMessage().toString());
			assertNotNull("alert icon in the dialog", ((android.widget.ImageView) d.findViewById(android.R.id.icon)).getDrawable());
			d.dismiss();
		}
		List<String> areas = new ArrayList<>();
		// AlarmArea fills in the background; the ids expected are the adcodes of the two stations'
		// districts.
		assertTrue(until(() -> AlarmArea.getInstance().getData() != null, 5000));
		for (AreaObj a : AlarmArea.getInstance().getData()) areas.add(a.getId());
		assertEquals(List.of("330502", "331102"), areas);
	}

	/**
	 * Wraps the checked SQLException so the count can be used inside a BooleanSupplier.
	 */
	static long count(DatabaseHelper db) {
		try {
			return db.getCityDao().countOf();
		} catch (java.sql.SQLException e) {
			throw new AssertionError(e);
		}
	}

	/** The one-hour rain card: the forecast sentence per span and the rain curve; a tap opens the minute-rain map. */
	@Test
	public void rainCardShowsTheComingRain() throws Exception {
		AppRun.service(places());
		// Per place: the one-hour tip, the two-hour tip, and whether the curve shows any rain.
		Object[][] places = {{HUZHOU, "未来1小时不会下雨", "未来两小时不会下雨", false}, {LISHUI, "中雨持续中，预计50分钟后停止", "中雨持续中，预计50分钟后停止", true}};
		for (Object[] p : places) {
			View page = page(home((double[]) p[0]), 0);
			assertTrue(until(() -> text(page, R.id.title_tv).length() > 0, 5000));
			XYPlot plot = page.findViewById(R.id.mySimpleXYPlot);
			assertEquals(p[1], text(page, R.id.title_tv));
			XYSeries curve = plot.getSeriesSet().iterator().next();
			// The one-hour curve has 60 points; after switching to two hours it has 66.
			assertEquals(60, curve.size());
			boolean rains = false;
			for (int i = 0; i < curve.size(); i++) rains |= curve.getY(i).floatValue() > 0;
			assertEquals(p[3], rains);
			page.findViewById(R.id.hour2_rb).performClick();
			assertEquals(p[2], text(page, R.id.title_tv));
			assertEquals(66, plot.getSeriesSet().iterator().next().size());
			page.findViewById(R.id.plot_layout).performClick();
			// A tap on the plot opens the minute-rain map at the page's place.
			Intent map = opened(MinuteRainActivity.class, 0);
			assertEquals(((double[]) p[0])[0], map.getDoubleExtra("lat", 0), 0.01);
		}
	}

	/** A pull-to-refresh plots the rain card again with the new rain, also when it checks the hour already checked. */
	@Test
	public void rainCardRefreshShowsTheNewRain() throws Exception {
		WeatherService s = AppRun.service(places());
		HomePageActivity h = home(LISHUI);
		View page = page(h, 0);
		assertTrue(until(() -> text(page, R.id.title_tv).equals("中雨持续中，预计50分钟后停止"), 5000));
		// The rain now ends at minute 40 instead of 50, so after the refresh the tip changes and
		// minute 45 of the curve reads zero.
		s.data.mutable("minute_rain").get(0).getAsJsonObject().addProperty("endMin", 40);
		((HomePageItemFragment) h.getSupportFragmentManager().getFragments().get(0)).onRefresh();
		assertTrue("the new tip", until(() -> text(page, R.id.title_tv).equals("中雨持续中，预计40分钟后停止"), 10000));
		XYSeries curve = ((XYPlot) page.findViewById(R.id.mySimpleXYPlot)).getSeriesSet().iterator().next();
		assertEquals(60, curve.size());
		assertEquals("no rain at minute 45", 0, curve.getY(45).floatValue(), 0);
	}

	/** A day of the 15-day list opens the day detail at that day; swiping shows the next day. */
	@Test
	public void dayDetailSwipesThroughTheFifteenDays() throws Exception {
		AppRun.service(places());
		// Per place: day 3's weather and range, day 4's range and day 3's wind line; 湖州's day 3 is
		// 3℃~13℃ from the daily rows.
		Object[][] places = {{HUZHOU, "多云转晴", "3℃~13℃", "4℃~14℃", "北风转西北风 3级~2级"}, {LISHUI, "中雨转小雨", "23℃~33℃", "24℃~34℃", "南风 2级~1级"}};
		for (Object[] p : places) {
			ListView days = page(home((double[]) p[0]), 0).findViewById(R.id.lv_second);
			// Item 3 is the fourth day, and the detail pager must open at index 3.
			shadowOf(days).performItemClick(3);
			NewDayWeatherAcitivity d = show(NewDayWeatherAcitivity.class, opened(NewDayWeatherAcitivity.class, 0));
			ViewPager pager = d.findViewById(R.id.jazzyViewPager3);
			assertEquals(15, pager.getAdapter().getCount());
			assertEquals(3, pager.getCurrentItem());
			assertShows(seen(current(pager)), (String) p[1], (String) p[2], (String) p[4]);
			pager.setCurrentItem(4);
			AppRun.idle(500);
			assertShows(seen(current(pager)), (String) p[3]);
			d.findViewById(R.id.day7_w_cancle).performClick();
			assertTrue(d.isFinishing());
		}
	}

	static View current(ViewPager pager) {
		return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
	}

	/** An hour of the hourly strip opens the hour detail at that hour, with its conditions. */
	@Test
	public void hourDetailShowsTheTappedHour() throws Exception {
		AppRun.service(places());
		// Per place, the hourly values of places() as the detail shows them: weather, temperature,
		// visibility, wind force, rain and humidity.
		Object[][] places = {{HUZHOU, "多云", "11℃", "能见度:20km", "风: 3级", "降雨量:0", "湿度:60%"},
				{LISHUI, "中雨", "21℃", "能见度:4km", "风: 2级", "降雨量:2.5", "湿度:96%"}};
		for (Object[] p : places) {
			ViewGroup hours = page(home((double[]) p[0]), 0).findViewById(R.id.weather_time_layout);
			assertTrue(hours.getChildCount() >= 21);
			String cell = text(hours.getChildAt(2), R.id.date_time);
			hours.getChildAt(2).performClick();
			C24HoursActivity c = show(C24HoursActivity.class, opened(C24HoursActivity.class, 0));
			ViewPager pager = c.findViewById(R.id.jazzyViewPager2);
			// With 24 cells the tapped index 2 is detail page 2; with 21 cells it is 2 + 24 − 21 =
			// 5.
			assertEquals("the tapped hour (the strip may drop 3 when the rain card shows)", 2 + 24 - hours.getChildCount(), pager.getCurrentItem());
			String screen = seen(current(pager));
			assertShows(screen, (String) p[1], (String) p[2], (String) p[3], (String) p[4], (String) p[5], (String) p[6]);
			// The detail begins with the date, the hour and the lunar date.
			assertTrue(screen, screen.matches("(?s)\\d+月\\d+日 \\d\\d:00 +/ 农历.*"));
			// When the cell's label ends in 时, the same hour in HH:00 form must appear on the
			// detail.
			if (cell.endsWith("时")) assertTrue(screen.contains(" " + cell.replace("时", ":00")));
		}
	}

	/** The hour detail turned with the device: the pages made again by the system show their hour. */
	@Test
	public void hourDetailShowsItsHourAfterARotation() throws Exception {
		AppRun.service(places());
		((ViewGroup) page(home(LISHUI), 0).findViewById(R.id.weather_time_layout)).getChildAt(2).performClick();
		ActivityController<C24HoursActivity> c = Robolectric.buildActivity(C24HoursActivity.class, opened(C24HoursActivity.class, 0)).setup();
		// recreate destroys and rebuilds the activity as a rotation does; the rebuilt pager's
		// current page must still show the hour's values.
		c.recreate();
		assertShows(seen(current(c.get().findViewById(R.id.jazzyViewPager2))), "中雨", "21℃", "湿度:96%");
	}

	/** A file of the data folder, replaced. */
	static File write(File data, String name, String content) throws Exception {
		// Creates or overwrites the file and returns the folder, so calls can be nested.
		java.nio.file.Files.write(new File(data, name).toPath(), content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		return data;
	}

	/** The home message: one message shows and a tap opens its page; when the place has none, it hides. */
	@Test
	public void homeMessageShowsOpensItsPageAndHides() throws Exception {
		// Alerts are emptied so the home message line carries this message.
		WeatherService s = AppRun.service(write(write(places(), "alerts.json", "[]"), "messages.json",
				"[{\"area\":\"330500\",\"content\":\"湖州今晚有灯会，注意出行\",\"type\":2,\"url\":\"news/lantern.html\"}]"));
		HomePageActivity h = home(HUZHOU);
		TextView msg = page(h, 0).findViewById(R.id.alert_msg_id);
		assertTrue("shown", until(() -> msg.getVisibility() == View.VISIBLE, 5000));
		assertEquals("湖州今晚有灯会，注意出行", msg.getText().toString());
		msg.performClick();
		WebContentActivity web = show(WebContentActivity.class, opened(WebContentActivity.class, 0));
		assertEquals("http://agri.weather-app.example:8088/weather-web/news/lantern.html",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

		// Removing the only message from the served data and refreshing must hide the line.
		s.data.mutable("messages").remove(0);
		((HomePageItemFragment) h.getSupportFragmentManager().getFragments().get(0)).onRefresh();
		assertTrue("hidden", until(() -> msg.getVisibility() == View.GONE, 10000));
	}

	/** Two messages take turns every 10 s, in one loop also after pull-to-refreshes, and none once the page is gone (also from a refresh answered after it). */
	@Test
	public void homeMessagesTakeTurns() throws Exception {
		AppRun.service(write(write(places(), "alerts.json", "[]"), "messages.json", "[{\"area\":\"330500\",\"content\":\"甲\",\"type\":1},"
				+ "{\"area\":\"330500\",\"content\":\"乙\",\"type\":1}]"));
		countdown(HUZHOU).findViewById(R.id.tv).performClick();
		ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class, opened(HomePageActivity.class, 0)).setup();
		TextView msg = page(c.get(), 0).findViewById(R.id.alert_msg_id);
		// The line shows 乙 within 15 s and then 甲 again, so the messages rotate.
		assertTrue("the second", until(() -> msg.isShown() && "乙".equals(msg.getText().toString()), 15000));
		assertTrue("the first again", until(() -> "甲".equals(msg.getText().toString()), 15000));
		HomePageItemFragment f = (HomePageItemFragment) c.get().getSupportFragmentManager().getFragments().get(0);
		// Two refreshes 3 s apart must not start a second rotation that would change the text
		// faster.
		for (int i = 0; i < 2; i++) {
			AppRun.idle(3000);
			f.onRefresh();
		}
		// A one-element array lets the lambda read the text recorded after each turn.
		String[] was = {msg.getText().toString()};
		BooleanSupplier turned = () -> !was[0].equals(msg.getText().toString());
		// After each observed change, at is set to the uptime and was to the new text; the first
		// change is not timed because the loop starts partway into a turn.
		for (long i = 0, at = 0; i < 4; i++, at = SystemClock.uptimeMillis(), was[0] = msg.getText().toString()) {
			assertTrue(until(turned, 15000));
			assertTrue("one loop: each message holds 10 s", i == 0 || SystemClock.uptimeMillis() - at > 9000);
		}
		f.onRefresh();
		// A refresh is issued just before the activity is destroyed, so its answer arrives after
		// the page is gone; no change may follow within 30 s.
		c.pause().stop().destroy();
		assertFalse("none once the page is gone", until(turned, 30000));
	}

	/** Badges: a module with an update marks the slot of its own row (rows 0, 1, 3, 4: the typhoon row is slot 3); a row at 7, outside the bar, has none; also on a second home page. */
	@Test
	public void badgeMarksTheSlotOfItsRow() throws Exception {
		String menus = "", plugins = "";
		// Per row: ordernum, code and plugin status, null meaning no plugin; the badge is expected
		// in slot 3 only.
		String[][] rows = {{"0", "myweather", "1"}, {"1", "i_forecast", "1"}, {"3", "typhoon", "3"}, {"4", "more", null}, {"7", "traffic", "3"}};
		for (String[] r : rows) {
			menus += (menus.isEmpty() ? "" : ",") + "{\"id\":" + r[0] + ",\"ordernum\":" + r[0] + ",\"code\":\"" + r[1]
					+ "\",\"name\":\"" + r[1] + "\",\"isWebPage\":\"false\",\"webpageUrl\":\"\"}";
			// Only rows with a status get a plugin record.
			if (r[2] != null)
				plugins += (plugins.isEmpty() ? "" : ",") + "{\"id\":" + r[0] + ",\"code\":\"" + r[1] + "\",\"name\":\"" + r[1]
						+ "\",\"version\":\"1.0\",\"status\":" + r[2] + ",\"des\":\"\",\"url\":\"\",\"imgs\":\"\",\"apkPath\":\"\"}";
		}
		AppRun.service(write(write(places(), "menus.json", "[" + menus + "]"), "plugins.json", "[" + plugins + "]"));
		HomePageActivity h = home(HUZHOU);
		assertTrue("the typhoon row's badge", until(() -> h.findViewById(R.id.tag3).getVisibility() == View.VISIBLE, 10000));
		for (int tag : new int[] {R.id.tag0, R.id.tag1, R.id.tag2, R.id.tag4}) assertEquals(View.GONE, h.findViewById(tag).getVisibility());
		// A second home page built later must show the same badge.
		HomePageActivity later = home(HUZHOU);
		assertTrue("the typhoon row's badge on a later home page", until(() -> later.findViewById(R.id.tag3).getVisibility() == View.VISIBLE, 10000));
	}

	/** Offline at the start: the net-fail screen, which offers the settings and returns to the app when the network is back. */
	@Test
	public void offlineStartWaitsForTheNetwork() throws Exception {
		AppRun.service(places());
		// Offline before the launch, the app opens the net-fail screen and finishes the launcher.
		online(false);
		device(HUZHOU);
		Activity l = AppRun.launch();
		NetConnectFailActivity f = show(NetConnectFailActivity.class, opened(NetConnectFailActivity.class, 0));
		assertTrue(l.isFinishing());
		f.findViewById(R.id.check_net_img).performClick();
		assertEquals("网络连接不可用,是否进行设置?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A connectivity broadcast while still offline opens nothing; the same broadcast once
		// online opens the loading screen and finishes the net-fail screen.
		app().sendBroadcast(new Intent(NetConnectFailActivity.CONNECTIVITY_CHANGE_ACTION));
		assertNull(opened(LoadingActivity.class, 500));
		online(true);
		app().sendBroadcast(new Intent(NetConnectFailActivity.CONNECTIVITY_CHANGE_ACTION));
		assertNotNull(opened(LoadingActivity.class, 500));
		assertTrue(f.isFinishing());
	}

	/** No fix within 10 s and location off: the app offers the default place and opens the home page there. */
	@Test
	public void noFixOffersTheDefaultPlace() throws Exception {
		AppRun.service(places());
		device(null);
		LoadingActivity l = (LoadingActivity) AppRun.launch();
		// No dialog may appear within 9 s, and one must by 10.5 s.
		AppRun.idle(9000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		AppRun.idle(1500);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("定位超时，你未开启定位服务。选择开启定位，或者使用默认位置？", shadowOf(d).getMessage().toString());
		// The negative button takes the default place.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(until(() -> ((TextView) l.findViewById(R.id.tv)).getText().toString().matches("跳过\\d"), 5000));
		l.findViewById(R.id.tv).performClick();
		Intent i = opened(HomePageActivity.class, 0);
		// The default place's coordinates, to within 1e-6.
		assertEquals(30.276080, i.getDoubleExtra("lat", 0), 1e-6);
		assertEquals(120.204199, i.getDoubleExtra("lng", 0), 1e-6);
		// location off: the page asks for it and shows the alerts in force at the default place
		HomePageActivity h = show(HomePageActivity.class, i);
		RecyclerView alerts = page(h, 0).findViewById(R.id.rv_hpfil);
		assertTrue(until(() -> alerts.getAdapter().getItemCount() == 1, 5000));
		assertEquals("请开启GPS，确保正常使用", ShadowToast.getTextOfLatestToast());
		// With location off the page asks for GPS in a toast and has no 15-day rows, yet still
		// lists one alert.
		assertEquals(0, days(page(h, 0)));
	}

	/** A tap on the countdown opens the home page at once, and only once. */
	@Test
	public void countdownTapSkipsTheWait() throws Exception {
		AppRun.service(places());
		LoadingActivity l = countdown(LISHUI);
		// The countdown reads 跳过4 when countdown() returns.
		assertEquals("跳过4", ((TextView) l.findViewById(R.id.tv)).getText().toString());
		l.findViewById(R.id.tv).performClick();
		assertNotNull(opened(HomePageActivity.class, 0));
		assertTrue(l.isFinishing());
		assertEquals(View.GONE, l.findViewById(R.id.tv).getVisibility());
		// After the tap the countdown is hidden and its end starts no second home page within 6 s.
		assertNull("no second start when the 5 s end", opened(HomePageActivity.class, 6000));
	}

	/** Offline, a refresh shows the weather cached at the start instead of fetching. */
	@Test
	public void offlineRefreshShowsTheCachedWeather() throws Exception {
		WeatherService s = AppRun.service(places());
		HomePageActivity h = home(HUZHOU);
		View page = page(h, 0);
		HomePageItemFragment f = (HomePageItemFragment) h.getSupportFragmentManager().getFragments().get(0);
		// The served temperature becomes 5.5; online, the refresh shows its fraction .5.
		s.data.mutable("observations").get(0).getAsJsonObject().addProperty("temp", 5.5);
		f.onRefresh();
		assertTrue("online: the new observation", until(() -> text(page, R.id.temp_split).equals(".5"), 10000));
		try {
			online(false);
			// The receiver is told of the change directly with a connectivity intent.
			new ScreenReceiver().onReceive(app(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			// Weather requests are counted before the offline refresh; the count must not grow.
			long asked = s.received.stream().filter(r -> r.bodyText().contains("QueryWeatherInfo")).count();
			f.onRefresh();
			// Offline, the page shows the 12.3 cached at the start, as its fraction .3, and ends
			// the refresh with an empty hint.
			assertTrue("offline: the cached one", until(() -> text(page, R.id.temp_split).equals(".3"), 5000));
			assertShows(seen(page), "湖州 ·", "吴兴区人民路", "12", "TG10℃ TD0℃");
			assertFalse(((SwipeRefreshLayout) page.findViewById(R.id.swipe_container)).isRefreshing());
			assertEquals("", text(page, R.id.swiperefresh_hint));
			assertEquals("no weather request", asked, s.received.stream().filter(r -> r.bodyText().contains("QueryWeatherInfo")).count());
		} finally {
			// Connectivity is restored and the receiver told, whether or not an assertion failed.
			online(true);
			new ScreenReceiver().onReceive(app(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	/** Refreshing the weather starts no new request threads (the 15-day list shares one queue). */
	@Test
	public void refreshStartsNoNewRequestThreads() throws Exception {
		AppRun.service(places());
		HomePageActivity h = home(HUZHOU);
		ListView days = page(h, 0).findViewById(R.id.lv_second);
		HomePageItemFragment f = (HomePageItemFragment) h.getSupportFragmentManager().getFragments().get(0);
		long threads = 0;
		for (int i = 0; i < 3; i++) {
			// The baseline is taken after the first refresh, so threads started once on first use
			// are not counted.
			if (i == 1) threads = dispatchers();
			Object before = days.getAdapter();
			f.onRefresh();
			assertTrue("refreshed", until(() -> days.getAdapter() != before, 10000));
		}
		assertEquals(threads, dispatchers());
	}

	static long dispatchers() {
		// Counts the live Volley NetworkDispatcher threads of the JVM.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
	}
}
