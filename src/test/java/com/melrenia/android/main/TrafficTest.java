package com.melrenia.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.UrlTileProvider;
import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.melrenia.android.main.activity.HomePageActivity;
import com.melrenia.android.trafficweather.MainActivity;
import com.melrenia.android.trafficweather.NaviCustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import weatherservice.WeatherService;

/** The trafficweather module opened from the home page's bottom menu: the expressways' road weather, and a route's. */
@RunWith(AppTestRunner.class)
public class TrafficTest {
	/**
	 * Hangzhou to Ningbo by the toll expressway G92 (fog near Xiaoshan: level 4) or the slower toll-free G104;
	 * G60 towards Jinhua in heavy rain (level 3).
	 */
	static final String ROADS = "[" + road("G92", "杭甬高速", "杭州市", "萧山区", 100, 0.5, "[[30.2741,120.1551],[30.162,120.2643],[30.0,120.9]]", "\"weather\":\"雾\",\"vis\":0.15")
			+ "," + road("G92", "杭甬高速", "宁波市", "海曙区", 100, 0.5, "[[30.0,120.9],[29.8683,121.544]]", "\"weather\":\"晴\",\"vis\":20")
			+ "," + road("G60", "沪昆高速", "金华市", "婺城区", 100, 0.45, "[[30.2741,120.1551],[29.55,119.9],[29.079,119.6474]]", "\"weather\":\"大雨\",\"rain\":6")
			+ "," + road("G104", "104国道", "绍兴市", "越城区", 60, 0, "[[30.2741,120.1551],[30.0023,120.581],[29.8683,121.544]]", "\"weather\":\"阴\",\"vis\":10") + "]";

	static String road(String code, String name, String city, String county, int speed, double toll, String points, String now) {
		return "{\"code\":\"" + code + "\",\"name\":\"" + name + "\",\"province\":\"浙江省\",\"city\":\"" + city + "\",\"county\":\"" + county
				+ "\",\"speedKmh\":" + speed + ",\"toll\":" + toll + ",\"points\":" + points + "," + now + "}";
	}

	static final String HOURLY = "{\"fields\":[\"d\",\"hr\",\"w\",\"t\",\"rain\",\"wd\",\"wv\",\"rh\",\"vis\"],\"rows\":{\"58457\":["
			+ hours("\"01\",14.0,0.0,\"北风\",2,60,12.0") + "],\"58562\":[" + hours("\"07\",16.0,1.5,\"东风\",3,90,3.0") + "]}}";

	/** 48 hours of the same forecast row, from today 00:00. */
	static String hours(String row) {
		StringBuilder b = new StringBuilder();
		for (int h = 0; h < 48; h++) b.append(h == 0 ? "" : ",").append('[').append(h / 24).append(',').append(h % 24).append(',').append(row).append(']');
		return b.toString();
	}

	/** The home page's records with the module on the bottom menu, the traffic frames, the roads and the hourly forecasts. */
	static File data() throws Exception {
		File dir = MenusTest.data("1.0", true);
		java.nio.file.Files.writeString(new File(dir, "menus.json").toPath(), "[{\"id\":7,\"ordernum\":2,\"code\":\"trafficweather\",\"name\":\"交通气象\","
				+ "\"isWebPage\":\"false\",\"webpageUrl\":\"\"}]");
		java.nio.file.Files.writeString(new File(dir, "stations.json").toPath(), ModulesTest.STATIONS);
		java.nio.file.Files.writeString(new File(dir, "forecast_hourly.json").toPath(), HOURLY);
		java.nio.file.Files.writeString(new File(dir, "roads.json").toPath(), ROADS);
		java.nio.file.Files.writeString(new File(dir, "radar.json").toPath(), "{\"grid/SynthesisNew\":{\"name\":\"交通气象等级\",\"intervalMin\":60,"
				+ "\"count\":1,\"delayMin\":10,\"file\":\"Z_TRAF_ZJ_{time}_SN.zip\"}}");
		return dir;
	}

	/** The module as a user opens it: launcher, home page, the bottom menu's row. */
	static MainActivity open(HomePageActivity home) throws Exception {
		home.findViewById(R.id.bottom_id).findViewById(R.id.traffic_id).performClick();
		Intent i = MenusTest.opened(MainActivity.class, 2000);
		assertNotNull("the module opens", i);
		return MenusTest.show(MainActivity.class, i);
	}

	static AMap map(MainActivity a) { return ((MapView) a.findViewById(R.id.map)).getMap(); }

	static <T> List<T> overlays(MainActivity a, Class<T> c) {
		List<T> out = new ArrayList<>();
		for (Object o : ReflectionHelpers.<List<Object>>getField(map(a), "overlays")) if (c.isInstance(o)) out.add(c.cast(o));
		return out;
	}

	/** Where the markers that show an image are. */
	static List<LatLng> icons(MainActivity a) {
		List<LatLng> out = new ArrayList<>();
		for (Marker m : overlays(a, Marker.class)) if (ReflectionHelpers.getField(m, "icon") != null) out.add(ReflectionHelpers.getField(m, "position"));
		return out;
	}

	/** The colours of the lines on the map that are shown. */
	static List<Integer> lines(MainActivity a) {
		List<Integer> out = new ArrayList<>();
		for (Polyline p : overlays(a, Polyline.class)) if (ReflectionHelpers.<Boolean>getField(p, "visible")) out.add(ReflectionHelpers.getField(p, "color"));
		return out;
	}

	static void click(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * The road weather of the expressways: the sections of level 3 or worse listed; the road file's sections drawn
	 * in their level's colour when one is picked, warning icons at those sections, the overview tiles; the
	 * filter by expressway; the live-traffic switch and locate.
	 */
	@Test
	public void expresswaysShowTheirRoadWeather() throws Exception {
		MainActivity a = open(MenusTest.home(data(), false));
		ModulesTest.until("the foggy section listed", () -> ModulesTest.shows(a, "杭甬高速(萧山段)"));
		assertTrue(AppRun.screen(a), ModulesTest.shows(a, "沪昆高速(婺城段)") && !ModulesTest.shows(a, "(海曙段)"));
		// warning icons at the middle of the sections of level 3 or worse
		ModulesTest.until("the warning icons", () -> icons(a).size() == 2);
		assertTrue(icons(a).toString(), icons(a).stream().anyMatch(p -> Math.abs(p.latitude - 30.162) < 1e-4 && Math.abs(p.longitude - 120.2643) < 1e-4));
		assertTrue(icons(a).toString(), icons(a).stream().anyMatch(p -> Math.abs(p.latitude - 29.55) < 1e-4 && Math.abs(p.longitude - 119.9) < 1e-4));
		// the province overview: its tiles are images
		UrlTileProvider tiles = ReflectionHelpers.getField(overlays(a, TileOverlay.class).get(0), "tileProvider");
		try (InputStream in = tiles.getTileUrl(26, 13, 5).openStream()) {
			assertNotNull(BitmapFactory.decodeStream(in));
		}

		// the foggy section picked from the list: drawn in level 4's colour
		ListView sections = a.findViewById(R.id.vPager).findViewById(R.id.list_view);
		click(sections, 0);
		assertEquals(List.of(0xFFFF00F0), lines(a));

		// filter by expressway: every expressway once, then the one typed
		a.findViewById(R.id.search_radio).performClick();
		AppRun.idle(500);
		View filter = a.getSupportFragmentManager().findFragmentById(R.id.framgent_layout).getView();
		EditText keyword = filter.findViewById(R.id.search_edit);
		ListView roads = filter.findViewById(R.id.list_view);
		keyword.requestFocus();
		AppRun.idle(2500);
		assertFalse("the progress dialog is closed", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(4, roads.getAdapter().getCount());
		keyword.setText("g60");
		assertEquals(1, roads.getAdapter().getCount());
		assertEquals("G60  沪昆高速", ((TextView) roads.getAdapter().getView(0, null, roads)).getText().toString());
		click(roads, 0);
		assertEquals("G60 in heavy rain: level 3", List.of(0xFFFFFF73), lines(a));

		// live traffic on: the road weather lines hidden; off: back
		a.findViewById(R.id.traffic_relative).performClick();
		assertEquals("开启实时路况", ShadowToast.getTextOfLatestToast());
		assertTrue(ReflectionHelpers.<Boolean>getField(map(a), "trafficEnabled"));
		assertTrue(lines(a).isEmpty());
		a.findViewById(R.id.traffic_relative).performClick();
		assertFalse(ReflectionHelpers.<Boolean>getField(map(a), "trafficEnabled"));
		assertEquals(List.of(0xFFFFFF73), lines(a));

		// locate: the map on the device's place
		a.findViewById(R.id.location_bt).performClick();
		CameraPosition camera = ReflectionHelpers.getField(map(a), "camera");
		assertEquals(30.2741, camera.target.latitude, 0.01);
		assertEquals(120.1551, camera.target.longitude, 0.01);

		// the service tab: the road's lines gone, the overview back, and back again after live traffic on and off
		a.findViewById(R.id.service_radio).performClick();
		ModulesTest.until("the overview", () -> !overlays(a, TileOverlay.class).isEmpty());
		assertTrue(lines(a).isEmpty());
		a.findViewById(R.id.traffic_relative).performClick();
		a.findViewById(R.id.traffic_relative).performClick();
		ModulesTest.until("the overview after live traffic", () -> !overlays(a, TileOverlay.class).isEmpty());
	}

	/**
	 * A route to a place searched for: the weather along it (fastest, then cheapest), the warnings ahead spoken now
	 * and every five minutes, navigation; the place is in the destination history the next time.
	 */
	@Test
	public void routeWeatherWarningsAndHistory() throws Exception {
		HomePageActivity home = MenusTest.home(data(), false);
		WeatherService service = AppRun.service;
		MainActivity a = open(home);
		ModulesTest.until("the road weather", () -> ModulesTest.shows(a, "杭甬高速(萧山段)"));
		a.findViewById(R.id.destination_radio).performClick();
		AppRun.idle(500);
		View destination = a.getSupportFragmentManager().findFragmentById(R.id.framgent_layout).getView();
		assertEquals("no history yet", 0, ((ListView) destination.findViewById(R.id.list_history)).getAdapter().getCount());
		assertFalse(destination.findViewById(R.id.history_layout).isShown());
		EditText to = destination.findViewById(R.id.search_edit_bottom);
		to.requestFocus();
		to.setText("宁波");
		ListView places = destination.findViewById(R.id.list_view);
		ModulesTest.until("Ningbo found", () -> places.getAdapter().getCount() > 0);
		// typed on to a name no place has: the list empties
		to.setText("宁波港口");
		ModulesTest.until("no place found", () -> places.getCount() == 0);
		to.setText("宁波");
		ModulesTest.until("Ningbo found again", () -> places.getCount() > 0);
		click(places, 0);
		a.findViewById(R.id.conform_bt).performClick();
		ModulesTest.until("the weather along the route", () -> ModulesTest.shows(a, "16℃"));
		assertTrue(AppRun.screen(a), ModulesTest.shows(a, "西湖区") && ModulesTest.shows(a, "海曙区") && ModulesTest.shows(a, "小雨"));
		TextView tolls = a.findViewById(R.id.vPager).findViewById(R.id.line_money);
		assertFalse("the fastest way is the toll expressway", "0".equals(tolls.getText().toString()));

		// the warnings ahead, spoken
		SpeechSynthesizer engine = SpeechSynthesizer.getSynthesizer();
		ModulesTest.until("the warnings spoken", engine::isSpeaking);
		int asked = count(service, "soap:GetFrontAlarm");
		assertTrue(asked >= 1);

		// the cheapest way: the toll-free road
		a.findViewById(R.id.vPager).findViewById(R.id.radio_line2).performClick();
		ModulesTest.until("the cheaper route", () -> "0".equals(tolls.getText().toString()));
		assertTrue(ModulesTest.asked(service, "strategy=1"));

		// five minutes on: the warnings asked for again
		int before = count(service, "soap:GetFrontAlarm");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		ModulesTest.until("the warnings five minutes on", () -> count(service, "soap:GetFrontAlarm") > before);

		// navigation
		a.findViewById(R.id.vPager).findViewById(R.id.naviBt).performClick();
		assertNotNull(MenusTest.opened(NaviCustomActivity.class, 1000));

		// the next time the module opens: the place in the destination history
		a.finish();
		MainActivity again = open(home);
		again.findViewById(R.id.destination_radio).performClick();
		AppRun.idle(500);
		View next = again.getSupportFragmentManager().findFragmentById(R.id.framgent_layout).getView();
		ModulesTest.until("the history", () -> next.findViewById(R.id.history_layout).isShown());
		ListView history = next.findViewById(R.id.list_history);
		assertEquals(1, history.getAdapter().getCount());
		assertTrue(AppRun.screen(again), ModulesTest.shows(again, "宁波"));
	}

	static int count(WeatherService s, String what) {
		int n = 0;
		for (WeatherService.Request r : s.received) if (r.toString().contains(what)) n++;
		return n;
	}
}
