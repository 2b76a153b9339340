package com.melrenia.android.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.melrenia.android.myweatherplugin.MyWeatherActivity;
import com.melrenia.android.typhoon.activity.TyphoonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import weatherservice.WeatherService;

/** The typhoon and myweather modules' entry screens, opened as the main app opens them, on the test's own records; the helpers the modules' tests share. */
@RunWith(AppTestRunner.class)
public class ModulesTest {
	static final String STATIONS = "[{\"id\":\"58457\",\"name\":\"杭州\",\"city\":\"杭州\",\"cityId\":\"330100\",\"province\":\"浙江\","
			+ "\"provinceId\":\"330000\",\"lat\":30.2741,\"lon\":120.1551,\"district\":\"西湖区\",\"adcode\":\"330106\",\"street\":\"文三路\"},"
			+ "{\"id\":\"58562\",\"name\":\"宁波\",\"city\":\"宁波\",\"cityId\":\"330200\",\"province\":\"浙江\",\"provinceId\":\"330000\","
			+ "\"lat\":29.8683,\"lon\":121.544,\"district\":\"海曙区\",\"adcode\":\"330203\",\"street\":\"中山西路\"}]";
	static final String OBSERVATIONS = "[{\"station\":\"58457\",\"weather\":\"01\",\"temp\":17.5,\"rh\":64,\"windDir\":\"北风\",\"windForce\":3,"
			+ "\"windSpeed\":4.0,\"vis\":9.0,\"rainToday\":0.0,\"pressure\":1015.0,\"aqi\":42,\"pm25\":25,\"ageMin\":8},"
			+ "{\"station\":\"58562\",\"weather\":\"07\",\"temp\":21.5,\"rh\":88,\"windDir\":\"东风\",\"windForce\":2,"
			+ "\"windSpeed\":2.5,\"vis\":4.0,\"rainToday\":2.1,\"pressure\":1012.0,\"aqi\":61,\"pm25\":40,\"ageMin\":8}]";

	/** The service on the given records and the device in Hangzhou. */
	static WeatherService device(String... data) throws Exception {
		WeatherService service = AppRun.service(AppRun.data(data));
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.2741);
		here.setLongitude(120.1551);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		return service;
	}

	/** The module's entry screen as the main app starts it (HomeBottomView.startModule: an Intent for the class). */
	static <T extends Activity> T open(Class<T> c) {
		return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
	}

	static void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) AppRun.idle(200);
		assertTrue(what, condition.getAsBoolean());
	}

	static boolean shows(Activity a, String text) { return AppRun.screen(a).contains(text); }

	static boolean asked(WeatherService s, String what) {
		for (WeatherService.Request r : s.received) if (r.toString().contains(what)) return true;
		return false;
	}

	/** A touch at a place on the map: a tap, or held until the long-press timeout passes. */
	static void touch(MapView map, double lat, double lon, boolean hold) throws InterruptedException {
		Point p = map.toScreenPoint(new Point(Math.toRadians(lon) * 6378137, Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * 6378137));
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (float) p.getX(), (float) p.getY(), 0));
		AppRun.idle(hold ? 1000 : 50);
		map.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, (float) p.getX(), (float) p.getY(), 0));
		AppRun.idle(500);
	}

	/** The typhoons in force: the newest one's title on the map, its distance and strength from the device; a track point tapped. */
	@Test
	public void typhoonScreenShowsTheTyphoonInForceAndItsTrack() throws Exception {
		WeatherService service = device("stations.json", STATIONS, "typhoons.json", "[{\"no\":\"2520\",\"nameCn\":\"山竹\",\"nameEn\":\"Mangkhut\","
				+ "\"active\":true,\"track\":[{\"hoursAgo\":24,\"lat\":21.0,\"lon\":129.0,\"wind\":30,\"pressure\":970,\"r7\":[180,160,150,160]},"
				+ "{\"hoursAgo\":0,\"lat\":25.0,\"lon\":125.0,\"wind\":35,\"pressure\":960,\"r7\":[200,180,160,180]}],"
				+ "\"forecasts\":{\"BABJ\":[{\"hours\":24,\"lat\":27.0,\"lon\":123.0,\"wind\":33,\"pressure\":965,\"radiusKm\":100}]}}]");
		TyphoonActivity a = open(TyphoonActivity.class);
		until("the typhoon's title", () -> shows(a, "2520号台风“山竹”"));
		// the device is in Hangzhou: the message about the typhoon is about its distance from there
		until("the typhoon seen from here", () -> shows(a, "中心附近最大风力12级(35米/秒)"));
		assertTrue(AppRun.screen(a), shows(a, "向西北方向移动"));
		assertTrue(asked(service, "GetCurrentTyphoonInfo{typhoonNum=2520"));
		// the menu button slides the side menu in from the right (the layout must put it there)
		a.findViewById(R.id.menu_id).performClick();
		AppRun.idle(500);
		// the older track point is on the map where the record puts it: tapping it asks for its wind circles
		touch((MapView) a.findViewById(R.id.map), 21.0, 129.0, false);
		until("the tapped point's wind circles", () -> asked(service, "GetCircleJson{longitude=129.0, latitude=21.0, bianhao=2520}"));
	}

	static final String PRODUCTS = "{\"groups\":[{\"name\":\"实况\",\"code\":\"monitor\",\"sub\":[{\"name\":\"气温\",\"code\":\"temp\",\"type\":\"aws/t\","
			+ "\"datatype\":\"aws/t\",\"subtype\":\"binary1\",\"element\":\"temp\",\"unit\":\"℃\",\"intervalMin\":60,\"count\":3,\"delayMin\":10,"
			+ "\"legend\":[[0,\"0,128,255\",\"零度\"],[15,\"0,200,120\",\"十五度\"],[20,\"255,160,0\",\"二十度\"]]}]},"
			+ "{\"name\":\"预警\",\"code\":\"alert\",\"type\":\"Binary/Alarm\"},{\"name\":\"预报\",\"code\":\"forecast\"}]}";

	/** The product map: the menu's first product (its newest frame and legend), then a long-press for that point's value. */
	@Test
	public void myWeatherShowsTheFirstProductAndAPointsValue() throws Exception {
		WeatherService service = device("stations.json", STATIONS, "observations.json", OBSERVATIONS, "products.json", PRODUCTS);
		MyWeatherActivity a = open(MyWeatherActivity.class);
		until("the first product's newest frame", () -> AppRun.screen(a).matches("(?s).*\\d\\d月\\d\\d日\\d\\d时气温.*"));
		until("its legend", () -> shows(a, "十五度") && shows(a, "二十度"));
		assertTrue(asked(service, "GET www.weather-service.example/smart-app/static/data/products/aws/t/"));
		touch((MapView) a.findViewById(R.id.map), 30.2741, 120.1551, true);
		until("the point's value", () -> shows(a, "气温:17.5℃"));
		assertTrue(AppRun.screen(a), shows(a, "宁波:21.5"));
	}
}
