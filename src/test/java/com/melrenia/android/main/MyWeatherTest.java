package com.melrenia.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.LineAndPointRenderer;
import com.androidplot.xy.RectRegion;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.TextSymbol;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.main.activity.HomePageActivity;
import com.melrenia.android.myweatherplugin.MyWeatherActivity;
import com.melrenia.android.myweatherplugin.activity.PhotoViewActivity;
import com.melrenia.android.myweatherplugin.activity.TjActivity;
import com.melrenia.android.myweatherplugin.fragment.RankingFragment;
import com.melrenia.android.myweatherplugin.view.map.MyWeatherMapViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import weatherservice.WeatherService;

/**
 * The myweather module opened from the home page on its own records: the product layers (grid values, wind field,
 * station values, play), the warnings (map, list, an alert, statistics), the satellite pictures, the climate
 * queries; from the drawer tile: point details, ranking, radar loop and screenshot.
 */
@RunWith(AppTestRunner.class)
public class MyWeatherTest {
	static final String STATIONS = "[" + station("58457", "杭州", "330100", 30.2741, 120.1551, "西湖区", "330106") + ","
			+ station("58562", "宁波", "330200", 29.8683, 121.544, "海曙区", "330203") + ","
			+ station("58659", "温州", "330300", 27.9938, 120.6994, "鹿城区", "330302") + "]";
	static final String OBSERVATIONS = "[" + obs("58457", 17.5, "北风", 4.0) + "," + obs("58562", 21.5, "东风", 2.5) + "," + obs("58659", 23.0, "南风", 6.0) + "]";
	static final String LEGEND = "\"legend\":[[0,\"0,128,255\",\"零\"],[15,\"0,200,120\",\"十五\"],[20,\"255,160,0\",\"二十\"]]";
	static final String PRODUCTS = "{\"groups\":[{\"name\":\"实况\",\"code\":\"monitor\",\"sub\":["
			+ "{\"name\":\"气温\",\"code\":\"temp\",\"type\":\"aws/t\",\"datatype\":\"aws/t\",\"subtype\":\"binary1\",\"element\":\"temp\",\"unit\":\"℃\","
			+ "\"intervalMin\":60,\"count\":3,\"delayMin\":10," + LEGEND + "},"
			+ "{\"name\":\"风\",\"code\":\"wind\",\"type\":\"aws/wind\",\"datatype\":\"aws/wind\",\"subtype\":\"binary1\",\"element\":\"windSpeed\","
			+ "\"direction\":\"windDir\",\"unit\":\"m/s\",\"intervalMin\":60,\"count\":3,\"delayMin\":10," + LEGEND + "},"
			+ "{\"name\":\"卫星云图\",\"code\":\"Satellite\",\"type\":\"satellite\",\"datatype\":\"satellite\"}]},"
			+ "{\"name\":\"预警\",\"code\":\"alert\",\"type\":\"Binary/Alarm\"},{\"name\":\"预报\",\"code\":\"forecast\"}]}";

	static String station(String id, String name, String cityId, double lat, double lon, String district, String adcode) {
		return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"city\":\"" + name + "\",\"cityId\":\"" + cityId + "\",\"province\":\"浙江\","
				+ "\"provinceId\":\"330000\",\"lat\":" + lat + ",\"lon\":" + lon + ",\"district\":\"" + district + "\",\"adcode\":\"" + adcode + "\",\"street\":\"中山路\"}";
	}

	static String obs(String id, double temp, String windDir, double windSpeed) {
		return "{\"station\":\"" + id + "\",\"weather\":\"01\",\"temp\":" + temp + ",\"rh\":70,\"windDir\":\"" + windDir + "\",\"windForce\":3,"
				+ "\"windSpeed\":" + windSpeed + ",\"vis\":10,\"rainToday\":0,\"pressure\":1012,\"aqi\":40,\"pm25\":20,\"ageMin\":5}";
	}

	/** The service on the test's records and the given files (name, content, ...), the device in Hangzhou, the app from its launcher to MyWeather (the home page's icon). */
	static MyWeatherActivity open(String... more) throws Exception {
		String[] files = {"stations.json", STATIONS, "observations.json", OBSERVATIONS, "products.json", PRODUCTS};
		String[] all = new String[files.length + more.length];
		System.arraycopy(files, 0, all, 0, files.length);
		System.arraycopy(more, 0, all, files.length, more.length);
		ModulesTest.device(all);
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("Agree", true).commit();
		app.getSharedPreferences("WeatherForcast", Context.MODE_PRIVATE).edit().putString("isFirstRead", "1").commit();
		AppRun.launch();
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, opened(HomePageActivity.class)).setup().get();
		AppRun.idle(3000);
		ViewPager pager = home.findViewById(R.id.jazzyViewPager1);
		((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView().findViewById(R.id.my_weather).performClick();
		MyWeatherActivity a = Robolectric.buildActivity(MyWeatherActivity.class, opened(MyWeatherActivity.class)).setup().get();
		until("the first product", () -> shows(a, "时气温"));
		return a;
	}

	static Intent opened(Class<?> c) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (int t = 0; t < 300; t++) {
			Intent i;
			while ((i = shadowOf(app).getNextStartedActivity()) != null)
				if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
			AppRun.idle(100);
		}
		throw new AssertionError(c.getName() + " not opened");
	}

	static void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) AppRun.idle(200);
		assertTrue(what, condition.getAsBoolean());
	}

	static boolean shows(Activity a, String text) { return AppRun.screen(a).contains(text); }

	/** A crash report reached the service: a thread of the app died (GICrashHandle). */
	static boolean crashed() {
		for (WeatherService.Request r : AppRun.service.received) if (r.toString().contains("SaveCrashReport")) return true;
		return false;
	}

	/** The shown view whose text is the given one. */
	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		return null;
	}

	static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static MyWeatherMapViewController map(MyWeatherActivity a) { return (MyWeatherMapViewController) field(a, "mapController"); }

	static List<Graphic> graphics(GraphicsLayer layer) {
		List<Graphic> out = new ArrayList<>();
		int[] ids = layer.getGraphicIDs();
		if (ids != null) for (int id : ids) out.add(layer.getGraphic(id));
		return out;
	}

	/** The fill colours of a layer's graphics, in order. */
	static String shapes(GraphicsLayer layer) {
		StringBuilder b = new StringBuilder();
		for (Graphic g : graphics(layer)) b.append(Integer.toHexString(((SimpleFillSymbol) g.getSymbol()).getColor())).append(' ');
		return b.toString();
	}

	static Location at(Graphic g) { return AgsTools.mercatroToLocation((Point) g.getGeometry()); }

	static Location at(double[] latLon) {
		Location l = new Location("");
		l.setLatitude(latLon[0]);
		l.setLongitude(latLon[1]);
		return l;
	}

	/** Grid values of the temperature, the wind field and the stations' winds, then the frames played in turn. */
	@Test
	public void productLayersShowGridValuesWindAndStationsAndPlay() throws Exception {
		MyWeatherActivity a = open();
		// the temperature grid: values interpolated between the stations' 17.5 and 23
		until("the grid values", () -> !graphics(map(a).getGridpointLayer()).isEmpty());
		for (Graphic g : graphics(map(a).getGridpointLayer())) {
			double v = Double.parseDouble(((TextSymbol) g.getSymbol()).getText());
			assertTrue(v + "", v >= 17.5 && v <= 23);
		}

		find(a.getWindow().getDecorView(), "风").performClick();
		until("the wind", () -> shows(a, "时风"));
		until("the stations' winds", () -> graphics(map(a).getMarkerLayer()).size() == 3);
		TreeSet<String> values = new TreeSet<>();
		for (Graphic g : graphics(map(a).getMarkerLayer())) values.add(((TextSymbol) g.getSymbol()).getText());
		assertEquals("[2.5, 4, 6]", values.toString());
		// wind barbs turned to where the wind comes from: north at Hangzhou, south at Wenzhou
		until("the wind field", () -> !graphics(map(a).getGridpointLayer()).isEmpty());
		List<Graphic> barbs = graphics(map(a).getGridpointLayer());
		double[][] winds = {{30.2741, 120.1551, 0}, {29.8683, 121.544, 90}, {27.9938, 120.6994, 180}};
		for (double[] w : winds) {
			Graphic nearest = null;
			for (Graphic g : barbs)
				if (nearest == null || at(g).distanceTo(at(w)) < at(nearest).distanceTo(at(w))) nearest = g;
			double off = Math.abs(((PictureMarkerSymbol) nearest.getSymbol()).getAngle() - w[2]);
			assertTrue("the wind from " + w[2] + "° near " + w[0] + "," + w[1], Math.min(off, 360 - off) < 15);
		}

		// play: the older frames' contours in turn (the same stations, so the same shapes)
		String newest = ((TextView) a.findViewById(R.id.txt_title)).getText().toString();
		String shapes = shapes(map(a).getGraphicsLayer());
		a.findViewById(R.id.play_bt).performClick();
		until("an older frame", () -> !((TextView) a.findViewById(R.id.txt_title)).getText().toString().equals(newest));
		assertEquals(shapes, shapes(map(a).getGraphicsLayer()));
		a.findViewById(R.id.play_bt).performClick();
		assertFalse("no worker thread failed", crashed());
	}

	static final String ALERTS = "[" + alert("3301002001", "city", "330100", "杭州市气象台", "暴雨", "黄色", "rainstorm_yellow")
			+ "," + alert("3303022002", "district", "330302", "鹿城区气象台", "大风", "蓝色", "gale_blue")
			+ "," + alert("3300002003", "province", "330000", "浙江省气象台", "雷电", "黄色", "lightning_yellow") + "]";

	static String alert(String id, String level, String area, String unit, String type, String color, String icon) {
		return "{\"id\":\"" + id + "\",\"level\":\"" + level + "\",\"area\":\"" + area + "\",\"unit\":\"" + unit + "\",\"type\":\"" + type
				+ "\",\"color\":\"" + color + "\",\"grade\":3,\"icon\":\"" + icon + "\",\"issuedMinutesAgo\":30,\"validHours\":12,\"content\":\""
				+ unit + "发布" + type + color + "预警信号\"}";
	}

	/** The warnings: each alert's picture on the map, the city's and the district's areas filled, the list, an alert's details, the statistics. */
	@Test
	public void warningsShowMarkersListAnAlertAndStatistics() throws Exception {
		MyWeatherActivity a = open("alerts.json", ALERTS);
		a.findViewById(R.id.alert_id).performClick();
		List<Graphic> pictures = new ArrayList<>();
		until("the alerts' pictures", () -> {
			pictures.clear();
			for (Graphic g : graphics(map(a).getGridpointLayer())) if (g.getSymbol() instanceof PictureMarkerSymbol) pictures.add(g);
			return pictures.size() == 3;
		});
		for (Graphic g : pictures) assertNotNull(((PictureMarkerSymbol) g.getSymbol()).getDrawable());
		// the areas: Hangzhou's outline (citysboundary.txt) in yellow, Lucheng's (the home page's alert areas) in blue
		assertEquals("ffffff00 ff0000ff ", shapes(map(a).getGraphicsLayer()));
		assertTrue(shows(a, "统计(3)"));
		for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse("no dialog left loading", d.isShowing());

		a.findViewById(R.id.alert_right_id).performClick();
		until("the list", () -> a.findViewById(R.id.listView1) != null && ((ListView) a.findViewById(R.id.listView1)).getAdapter().getCount() == 3);
		ListView list = a.findViewById(R.id.listView1);
		View first = list.getAdapter().getView(0, null, list);
		// the row's picture: the alert's icon among the app's assets, not the blank shown while it loads
		assertNotEquals(R.drawable.tran, shadowOf(((ImageView) first.findViewById(R.id.alert_icon_id)).getDrawable()).getCreatedFromResId());
		list.performItemClick(first, 0, 0);
		until("the alert's details", () -> shows(a, "暴雨黄色"));
		assertTrue(shows(a, "杭州市气象台发布暴雨黄色预警信号"));

		a.findViewById(R.id.alert_tj_id).performClick();
		TjActivity tj = Robolectric.buildActivity(TjActivity.class, opened(TjActivity.class)).setup().get();
		assertTrue(AppRun.screen(tj), shows(tj, "当前浙江省正在预警：3条") && shows(tj, "气象预警：3条  其他预警：0条"));
		assertTrue(AppRun.screen(tj), AppRun.screen(tj).matches("(?s).*黄色\\s+2条.*") && AppRun.screen(tj).matches("(?s).*蓝色\\s+1条.*"));
		assertFalse("no worker thread failed", crashed());
	}

	/** The warnings when none is in force: no loading dialog left over the map; the list says there is none. */
	@Test
	public void warningsWithNoAlertLeaveNoLoadingDialog() throws Exception {
		MyWeatherActivity a = open("alerts.json", "[]");
		a.findViewById(R.id.alert_id).performClick();
		until("the alerts asked for", () -> AppRun.service.received.stream().anyMatch(r -> r.toString().contains("alarm/alarm.json")));
		until("no dialog left loading", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		a.findViewById(R.id.alert_right_id).performClick();
		until("the list's toast", () -> "暂无预警信息 ".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Satellite: the newest five pictures in the gallery, the newest one's title, a picture opened full size; the map's
	 * cloud is the frame that the title names (title "MM-dd HH:mm…", cloud file "…_yyyyMMddHHmm_…") on opening, after a
	 * pick in the gallery and at play steps.
	 */
	@Test
	public void satelliteShowsTheNewestPicturesAndOpensOne() throws Exception {
		MyWeatherActivity a = open("radar.json", "{\"satellite\":{\"name\":\"风云卫星云图\",\"intervalMin\":15,\"count\":8,\"delayMin\":20,"
				+ "\"file\":\"Z_SATE_FY4A_{time}_IR1_latlon.zip\"}}");
		find(a.getWindow().getDecorView(), "卫星云图").performClick();
		until("the pictures", () -> a.findViewById(R.id.gallery) != null && ((Gallery) a.findViewById(R.id.gallery)).getAdapter() != null);
		Gallery gallery = a.findViewById(R.id.gallery);
		assertEquals(5, gallery.getAdapter().getCount());
		until("the newest picture's title", () -> shows(a, "风云卫星云图"));
		until("the picture drawn", () -> ((ImageView) gallery.getSelectedView()).getDrawable() != null
				&& shadowOf(((ImageView) gallery.getSelectedView()).getDrawable()).getCreatedFromResId() != R.drawable.tran);
		gallery.performItemClick(gallery.getSelectedView(), gallery.getSelectedItemPosition(), 0);
		String path = opened(PhotoViewActivity.class).getStringExtra("path");
		assertTrue(path, path.matches(".*/data/sat/3d/Z_SATE_FY4A_\\d{12}_IR1_latlon\\.png") && new java.io.File(path).isFile());

		TextView title = a.findViewById(R.id.txt_title);
		BooleanSupplier cloudIsTitled = () -> field(a, "salliteCloudLayer") != null && ((String) field(field(a, "salliteCloudLayer"), "fileName"))
				.contains(title.getText().toString().substring(0, 11).replaceAll("\\D", "") + "_");
		until("the newest frame's cloud", cloudIsTitled);
		// a pick in the gallery, then two play steps
		for (int step = 0; step < 3; step++) {
			String shown = title.getText().toString();
			if (step == 0) gallery.setSelection(2);
			if (step == 1) a.findViewById(R.id.play_bt).performClick();
			until("another frame", () -> !title.getText().toString().equals(shown));
			assertTrue(title.getText() + "'s cloud", cloudIsTitled.getAsBoolean());
		}
		a.findViewById(R.id.play_bt).performClick();
		assertFalse("no worker thread failed", crashed());
	}

	static String months(double february) {
		StringBuilder b = new StringBuilder("[");
		for (int m = 1; m <= 12; m++) b.append(m > 1 ? "," : "").append('[').append(m == 2 ? february : 100).append(']');
		return b.append(']').toString();
	}

	/** A climate query chosen in the search menu: its map and legend, then the value at a long-pressed place. */
	@Test
	public void climateQueryShowsItsMapAndTheValueAtAPlace() throws Exception {
		MyWeatherActivity a = open("climate.json", "{\"elements\":{\"rain\":{\"name\":\"降水\",\"unit\":\"mm\",\"sum\":true,"
				+ "\"legend\":[[0,\"200,200,200\"],[90,\"61,186,61\"],[100,\"0,0,225\"]]}},\"fields\":[\"rain\"],\"rows\":{\"58457\":" + months(85)
				+ ",\"58562\":" + months(95) + ",\"58659\":" + months(110) + "}}");
		a.findViewById(R.id.search_id).performClick();
		find(((PopupWindow) field(a, "searchPopup")).getContentView(), "降水查询").performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		search.findViewById(R.id.mouth_bt).performClick();
		AppRun.idle(1500);
		search.findViewById(R.id.mouth_down).performClick();
		search.findViewById(R.id.search_bt).performClick();
		until("the query's map and legend", () -> shows(a, "累年2月平均降水") && shows(a, "90") && shows(a, "100") && !shapes(map(a).getGraphicsLayer()).isEmpty());
		// the legend's three classes: Hangzhou's 85 mm, Ningbo's 95 mm, Wenzhou's 110 mm
		assertEquals("ffc8c8c8 ff3dba3d ff0000e1 ", shapes(map(a).getGraphicsLayer()));

		MapView mapView = a.findViewById(R.id.map);
		Point p = mapView.toScreenPoint(AgsTools.locationToMercator(at(new double[]{30.2741, 120.1551})));
		long t = SystemClock.uptimeMillis();
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (float) p.getX(), (float) p.getY(), 0));
		AppRun.idle(1000);
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, (float) p.getX(), (float) p.getY(), 0));
		until("Hangzhou's February rain", () -> shows(a, "累年2月平均降水：85mm"));
		assertFalse("no worker thread failed", crashed());
	}

	static final String POINT_STATIONS = "[{\"id\":\"58457\",\"name\":\"杭州\",\"city\":\"杭州\",\"cityId\":\"330100\",\"province\":\"浙江\","
			+ "\"provinceId\":\"330000\",\"lat\":30.2741,\"lon\":120.1551,\"district\":\"西湖区\",\"adcode\":\"330106\",\"street\":\"文三路\"},"
			+ "{\"id\":\"58562\",\"name\":\"宁波\",\"city\":\"宁波\",\"cityId\":\"330200\",\"province\":\"浙江\",\"provinceId\":\"330000\","
			+ "\"lat\":29.8683,\"lon\":121.544,\"district\":\"海曙区\",\"adcode\":\"330203\",\"street\":\"中山西路\"}]";
	/**
	 * Point details, ranking, radar loop, screenshot: Hangzhou now and one and two hours ago; Ningbo now. "Now" is the
	 * products' delay (10 min) ago, so the newest frame's hour holds it at any minute of the hour.
	 */
	static final String POINT_OBSERVATIONS = "[" + pointObs("58457", 17.5, 10, 0.0) + "," + pointObs("58457", 16.0, 70, 0.0) + "," + pointObs("58457", 14.5, 130, 0.0) + ","
			+ pointObs("58562", 21.5, 10, 2.1) + "]";
	static final String POINT_DAILY = "{\"fields\":[\"d\",\"wDay\",\"wNight\",\"max\",\"min\",\"wdDay\",\"wvDay\",\"wdNight\",\"wvNight\"],\"rows\":{\"58457\":["
			+ "[0,\"01\",\"07\",24,15,\"东风\",\"2级\",\"东风\",\"1级\"],[1,\"07\",\"07\",22,16,\"北风\",\"3级\",\"北风\",\"2级\"]]}}";
	static final String POINT_PRODUCTS = "{\"groups\":[{\"name\":\"实况\",\"code\":\"monitor\",\"sub\":[{\"name\":\"气温\",\"code\":\"wd\",\"type\":\"aws/t\","
			+ "\"datatype\":\"aws/t\",\"subtype\":\"binary1\",\"element\":\"temp\",\"unit\":\"℃\",\"intervalMin\":60,\"count\":3,\"delayMin\":10,"
			+ "\"rankingUrl\":\"temp\",\"rankingUrlNew\":\"http://www.weather-portal.example/rank/url.xml?type=temp\","
			+ "\"legend\":[[0,\"0,128,255\",\"零度\"],[15,\"0,200,120\",\"十五度\"],[20,\"255,160,0\",\"二十度\"]]},"
			+ "{\"name\":\"雷达\",\"code\":\"Radar\",\"type\":\"lonlat/href\"}]},"
			+ "{\"name\":\"预警\",\"code\":\"alert\",\"type\":\"Binary/Alarm\"},{\"name\":\"预报\",\"code\":\"forecast\",\"sub\":["
			+ "{\"name\":\"24小时\",\"code\":\"24Hours\",\"sub\":[{\"name\":\"逐时气温\",\"code\":\"t\",\"type\":\"forecast/t\",\"datatype\":\"t\",\"lineMethod\":\"syb\","
			+ "\"element\":\"temp\",\"unit\":\"℃\",\"intervalMin\":60,\"count\":3,\"delayMin\":10,\"legend\":[[0,\"0,128,255\",\"零度\"]]}]},"
			+ "{\"name\":\"7天\",\"code\":\"7Days\",\"sub\":[{\"name\":\"最高气温\",\"code\":\"tmax\",\"type\":\"OCF/T\",\"datatype\":\"OCF_TMax24\",\"lineMethod\":\"ryb\","
			+ "\"msgMethod\":\"tmax\",\"element\":\"temp\",\"unit\":\"℃\",\"intervalMin\":1440,\"count\":2,\"delayMin\":10,\"legend\":[[0,\"0,128,255\",\"零度\"]]}]}]}]}";

	static String pointObs(String station, double temp, int ageMin, double rain) {
		return "{\"station\":\"" + station + "\",\"weather\":\"01\",\"temp\":" + temp + ",\"rh\":64,\"windDir\":\"北风\",\"windForce\":3,"
				+ "\"windSpeed\":" + (temp / 4) + ",\"vis\":9.0,\"rainToday\":" + rain + ",\"pressure\":1015.0,\"aqi\":42,\"pm25\":25,\"ageMin\":" + ageMin + "}";
	}

	/** The home page on the module's records, then MyWeather from its drawer tile. */
	static MyWeatherActivity openFromDrawer() throws Exception {
		HomePageActivity home = MenusTest.home(AppRun.data("stations.json", POINT_STATIONS, "observations.json", POINT_OBSERVATIONS,
				"forecast_hourly.json", TrafficTest.HOURLY, "forecast_daily.json", POINT_DAILY, "products.json", POINT_PRODUCTS,
				"radar.json", "{\"lonlat/href\":{\"name\":\"雷达拼图\",\"intervalMin\":6,\"count\":3,\"delayMin\":4,\"file\":\"Z_RADR_ZJ_{time}_CR_latlon.zip\"}}",
				"minute_rain.json", "[{\"station\":\"58457\",\"kind\":\"雨\",\"startMin\":-60,\"peakMin\":0,\"endMin\":60,\"peak\":30}]"), false);
		MenusTest.drawer(home, R.id.main_plugin_myweather);
		Intent i = MenusTest.opened(MyWeatherActivity.class, 5000);
		assertNotNull("the drawer tile opens MyWeather", i);
		MyWeatherActivity a = MenusTest.show(MyWeatherActivity.class, i);
		ModulesTest.until("the first product", () -> ModulesTest.shows(a, "十五度"));
		return a;
	}

	/** The panel's curve: its title and number of points. */
	static String curve(MyWeatherActivity a) {
		XYPlot plot = (XYPlot) a.findViewById(R.id.mySimpleXYPlot);
		if (plot == null || plot.getSeriesSet().isEmpty()) return "";
		return plot.getTitle() + ":" + ((XYSeries) plot.getSeriesSet().iterator().next()).size();
	}

	/** The latitude and longitude at the middle of the map. */
	static android.location.Location middle(MapView map) {
		return AgsTools.mercatroToLocation(map.toMapPoint(map.getWidth() / 2f, map.getHeight() / 2f));
	}

	/** A long-press on Hangzhou, the panel opened: the observed curve there; then the 24 h and 7 day forecasts for that point. */
	@Test
	public void pointDetailsShowTheCurveAndForecastsOfThePoint() throws Exception {
		MyWeatherActivity a = openFromDrawer();
		ModulesTest.touch((MapView) a.findViewById(R.id.map), 30.2741, 120.1551, true);
		ModulesTest.until("the point's value", () -> ModulesTest.shows(a, "气温:17.5℃"));
		a.findViewById(R.id.open_id).performClick();
		// Hangzhou's three records up to the frame
		ModulesTest.until("the observed curve", () -> curve(a).equals("温度趋势图(单位:摄氏度):3"));
		a.findViewById(R.id.forecast_id).performClick();
		ModulesTest.until("the hourly table", () -> ModulesTest.shows(a, "逐小时预报"));
		AppRun.idle(2000);
		a.findViewById(R.id.open_id).performClick();
		ModulesTest.until("the hourly forecast's curve", () -> curve(a).equals("未来24小时温度预报(单位:摄氏度):24"));
		// the times parse: the forecast part of the curve starts at the current hour
		XYPlot plot = (XYPlot) a.findViewById(R.id.mySimpleXYPlot);
		for (RectRegion r : ((LineAndPointFormatter) plot.getFormatter(plot.getSeriesSet().iterator().next(), LineAndPointRenderer.class)).getRegions().elements())
			if ("预报".equals(r.getLabel())) assertEquals(0, r.getMinX().intValue());
		a.findViewById(R.id.forecast_7day).performClick();
		ModulesTest.until("the day's highest temperature", () -> ModulesTest.shows(a, "最高气温:24℃"));
		assertTrue(AppRun.screen(a), AppRun.screen(a).matches("(?s).*\\d+月\\d+日周.\\n  24℃.*"));
	}

	/** The ranking from the side menu: the stations by temperature; a city tapped there is outlined on the map. */
	@Test
	public void rankingListsTheStationsAndShowsATappedCity() throws Exception {
		MyWeatherActivity a = openFromDrawer();
		a.findViewById(R.id.menu_id).performClick();
		a.findViewById(R.id.ranking_id).performClick();
		ModulesTest.until("the ranking", () -> a.findViewById(R.id.ranking_list) != null && ((ListView) a.findViewById(R.id.ranking_list)).getChildCount() == 2);
		ListView list = (ListView) a.findViewById(R.id.ranking_list);
		assertTrue(AppRun.screen(a), AppRun.screen(a).matches("(?s).*1\\n  宁波-宁波\\n  21.5\\n  2\\n  杭州-杭州\\n  17.5.*"));
		MapView map = (MapView) a.findViewById(R.id.map);
		list.getChildAt(1).findViewById(R.id.ranking_station).performClick();
		// the map moves onto Hangzhou city's outline (area.zip)
		ModulesTest.until("Hangzhou on the map", () -> Math.abs(middle(map).getLatitude() - 29.9) < 0.5 && Math.abs(middle(map).getLongitude() - 119.6) < 0.5);
	}

	/** The rain ranking: Lucheng tapped under 按县 opens its stations; Wenzhou tapped under 按市: a county of its 面雨量 list, then the city's title, move the map onto their boxes (area.zip). */
	@Test
	public void rainRankingShowsATappedCountyAndCity() throws Exception {
		MyWeatherActivity a = openRain("[" + pointObs("58659", 23.0, 70, 12.5) + "]");
		List<View> pages = rainRankingPages(a);
		ListView cities = pages.get(0).findViewById(R.id.ranking_city_list), stations = pages.get(1).findViewById(R.id.ranking_station_list);
		until("Wenzhou and its station", () -> cities.getChildCount() == 1 && stations.getAdapter() != null && stations.getAdapter().getCount() == 1);
		((ListView) pages.get(0).findViewById(R.id.ranking_country_list)).getChildAt(0).findViewById(R.id.ranking_station).performClick();
		until("Lucheng's stations", () -> shows(a, "鹿城区-站点排名") && ((ExpandableListView) pages.get(2).findViewById(R.id.ranking_station_list)).getChildCount() == 2);
		cities.getChildAt(0).findViewById(R.id.ranking_station).performClick();
		ExpandableListView groups = pages.get(2).findViewById(R.id.ranking_station_list);
		until("Wenzhou's counties", () -> groups.getChildCount() > 1);
		MapView map = (MapView) a.findViewById(R.id.map);
		groups.getChildAt(1).findViewById(R.id.ranking_ll).performClick();
		until("Lucheng on the map", () -> Math.abs(middle(map).getLatitude() - 28.03) < 0.05 && Math.abs(middle(map).getLongitude() - 120.58) < 0.05);
		groups.performItemClick(groups.getChildAt(0), 0, 0);
		until("Wenzhou on the map", () -> Math.abs(middle(map).getLatitude() - 27.83) < 0.05 && Math.abs(middle(map).getLongitude() - 120.41) < 0.05);
	}

	/** The ranking opened from the side menu: its pages (按市/按县, stations, a city's stations). */
	static List<View> rainRankingPages(MyWeatherActivity a) throws Exception {
		a.findViewById(R.id.menu_id).performClick();
		a.findViewById(R.id.ranking_id).performClick();
		return (List<View>) field(a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RankingFragment).findFirst().get(), "lisViews");
	}

	/** MyWeather on the given observations with a rain product (ranked), the rain shown. */
	static MyWeatherActivity openRain(String observations, String... stations) throws Exception {
		MyWeatherActivity a = open("observations.json", observations,
				"products.json", PRODUCTS.replace("{\"name\":\"卫星云图\"", "{\"name\":\"降水\",\"code\":\"rain\",\"type\":\"aws/r\",\"datatype\":\"aws/r\","
						+ "\"subtype\":\"binary1\",\"element\":\"rainToday\",\"unit\":\"mm\",\"intervalMin\":60,\"count\":3,\"delayMin\":10,\"rankingUrl\":\"rain\","
						+ "\"rankingUrlNew\":\"http://www.weather-portal.example/rank/url.xml?type=rain\"," + LEGEND + "},{\"name\":\"卫星云图\""),
				"stations.json", stations.length == 0 ? STATIONS : STATIONS.replace("]", "," + String.join(",", stations) + "]"));
		find(a.getWindow().getDecorView(), "降水").performClick();
		until("the rain", () -> shows(a, "时降水"));
		return a;
	}

	/** The rain at a point, the panel opened: its observed bars, each labelled with its record's time. */
	@Test
	public void rainPointCurveLabelsTheBarsWithTheirTimes() throws Exception {
		MyWeatherActivity a = openRain("[" + pointObs("58457", 17.5, 10, 1.5) + "," + pointObs("58457", 16.0, 70, 0.5) + "]");
		ModulesTest.touch((MapView) a.findViewById(R.id.map), 30.2741, 120.1551, true);
		until("the panel", () -> a.findViewById(R.id.open_id).isShown());
		a.findViewById(R.id.open_id).performClick();
		until("the rain's bars", () -> curve(a).equals("降水趋势图(单位:毫米):2"));
		XYPlot plot = (XYPlot) a.findViewById(R.id.mySimpleXYPlot);
		for (double x = 0; x < 2; x++) assertTrue(plot.getGraphWidget().getDomainValueFormat().format(x).matches("\\d\\d:\\d0"));
	}

	/** The rain ranking: a city tapped under 按市 opens its stations on the third page; the stations' page, two a row in rank order; one dot lit, the page's. */
	@Test
	public void rainRankingOpensACitysStationsPage() throws Exception {
		MyWeatherActivity a = openRain("[" + pointObs("58457", 17.5, 70, 3.0) + "," + pointObs("58562", 21.5, 70, 12.5) + "," + pointObs("58659", 23.0, 70, 8.0) + "]");
		a.findViewById(R.id.menu_id).performClick();
		a.findViewById(R.id.ranking_id).performClick();
		Fragment ranking = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RankingFragment).findFirst().get();
		List<View> pages = (List<View>) field(ranking, "lisViews");
		ListView cities = pages.get(0).findViewById(R.id.ranking_city_list), stations = pages.get(1).findViewById(R.id.ranking_station_list);
		until("the cities and the stations", () -> cities.getChildCount() == 3 && stations.getAdapter() != null && stations.getAdapter().getCount() == 2);
		cities.getChildAt(0).findViewById(R.id.ranking_station).performClick();
		ViewPager pager = ranking.getView().findViewById(R.id.vPager);
		RadioGroup dots = ranking.getView().findViewById(R.id.index_selector);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(R.id.index_dot2, dots.getCheckedRadioButtonId());
		assertFalse(((RadioButton) dots.getChildAt(0)).isChecked());
		until("Ningbo's stations", () -> shows(a, "宁波-站点排名"));
		pager.setCurrentItem(1);
		assertEquals(R.id.index_dot1, dots.getCheckedRadioButtonId());
		assertFalse(((RadioButton) dots.getChildAt(2)).isChecked());
		until("the stations' rows", () -> stations.getChildCount() == 2);
		View second = stations.getChildAt(1);
		assertEquals("3 杭州", ((TextView) second.findViewById(R.id.ranking_no)).getText() + " " + ((TextView) second.findViewById(R.id.ranking_station)).getText());
		assertEquals("2 温州", ((TextView) stations.getChildAt(0).findViewById(R.id.ranking_no1)).getText() + " " + ((TextView) stations.getChildAt(0).findViewById(R.id.ranking_station1)).getText());
		MapView map = (MapView) a.findViewById(R.id.map);
		second.findViewById(R.id.ranking_station).performClick();
		ModulesTest.until("Hangzhou on the map", () -> Math.abs(middle(map).getLatitude() - 30.2) < 0.2 && Math.abs(middle(map).getLongitude() - 120.1) < 0.2);
	}

	/** The rain ranking on a dry day, no station with rain listed: Wenzhou tapped under 按市 opens its 面雨量 page. */
	@Test
	public void rainRankingWithNoStationRainOpensATappedCity() throws Exception {
		MyWeatherActivity a = openRain("[" + pointObs("58659", 23.0, 70, 0) + "]");
		List<View> pages = rainRankingPages(a);
		ListView cities = pages.get(0).findViewById(R.id.ranking_city_list), stations = pages.get(1).findViewById(R.id.ranking_station_list);
		until("Wenzhou and no station", () -> cities.getChildCount() == 1 && stations.getAdapter() != null && stations.getAdapter().getCount() == 0);
		cities.getChildAt(0).findViewById(R.id.ranking_station).performClick();
		until("Wenzhou's page", () -> shows(a, "温州-面雨量排名"));
	}

	/**
	 * The rain ranking's third page with two more stations in Wenzhou's 瑞安市: a city's and a county's stations, each
	 * once, two a row in rank order; a station tapped in either cell, then the city's title, move the map onto the
	 * station, then onto the city's box (area.zip); the ranking pressed again from each page shows it afresh, one dot lit.
	 */
	@Test
	public void rainRankingStationsPagesAndTheRankingPressedAgain() throws Exception {
		MyWeatherActivity a = openRain("[" + pointObs("58457", 17.5, 70, 1.2) + "," + pointObs("58562", 21.5, 70, 27.3) + "," + pointObs("58659", 23.0, 70, 12.4)
				+ "," + pointObs("58752", 20.0, 70, 6.4) + "," + pointObs("58753", 20.0, 70, 9.6) + "]",
				station("58752", "瑞安", "330300", 27.78, 120.66, "瑞安市", "330381").replace("\"city\":\"瑞安\"", "\"city\":\"温州\""),
				station("58753", "塘下", "330300", 27.86, 120.6, "瑞安市", "330381").replace("\"city\":\"塘下\"", "\"city\":\"温州\""));
		Fragment ranking = rankingAgain(a, null);
		ViewPager pager = ranking.getView().findViewById(R.id.vPager);
		MapView map = (MapView) a.findViewById(R.id.map);
		find(((List<View>) field(ranking, "lisViews")).get(0), "温州").performClick();
		ExpandableListView groups = ((List<View>) field(ranking, "lisViews")).get(2).findViewById(R.id.ranking_station_list);
		until("Wenzhou's counties and stations", () -> rows(groups).equals("温州-面雨量排名\n1 鹿城区 | 2 瑞安市\n温州-站点排名\n1 温州 | 2 塘下\n3 瑞安 |  \n"));
		groups.getChildAt(3).findViewById(R.id.ranking_ll1).performClick();
		until("塘下 on the map", () -> Math.abs(middle(map).getLatitude() - 27.86) < 0.01 && Math.abs(middle(map).getLongitude() - 120.6) < 0.01);
		groups.performItemClick(groups.getChildAt(2), 2, 0);
		until("Wenzhou on the map", () -> Math.abs(middle(map).getLatitude() - 27.83) < 0.05 && Math.abs(middle(map).getLongitude() - 120.41) < 0.05);

		rankingAgain(a, ranking);
		pager.setCurrentItem(0);
		find(((List<View>) field(ranking, "lisViews")).get(0), "瑞安市").performClick();
		ExpandableListView county = ((List<View>) field(ranking, "lisViews")).get(2).findViewById(R.id.ranking_station_list);
		until("瑞安市's stations", () -> rows(county).equals("瑞安市-站点排名\n1 塘下 | 2 瑞安\n"));
		county.getChildAt(1).findViewById(R.id.ranking_ll).performClick();
		until("塘下 on the map", () -> Math.abs(middle(map).getLatitude() - 27.86) < 0.01 && Math.abs(middle(map).getLongitude() - 120.6) < 0.01);
		pager.setCurrentItem(1);
		rankingAgain(a, ranking);
		find(((List<View>) field(ranking, "lisViews")).get(0), "温州").performClick();
		pager.setCurrentItem(0);
		rankingAgain(a, ranking);
		assertFalse("no worker thread failed", crashed());
	}

	/** The rain ranking when the server fails its stations' file (the lists never load): share still sends the page. */
	@Test
	public void rainRankingSharesEvenWhenTheStationListFailed() throws Exception {
		MyWeatherActivity a = openRain("[" + pointObs("58659", 23.0, 70, 12.5) + "]");
		AppRun.service.route("GET", "203.0.113.10/oss/res/ranking/rain/", (r, d) -> WeatherService.Response.text(500, "text/html", "<html><body><h1>500</h1></body></html>"));
		List<View> pages = rainRankingPages(a);
		until("the lists' requests done", () -> pages.get(0).findViewById(R.id.progressBar1).getVisibility() == View.GONE
				&& pages.get(1).findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		a.findViewById(R.id.ima_share).performClick();
		Intent send = MenusTest.opened(null, 5000);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri page = send.getParcelableExtra(Intent.EXTRA_STREAM);
		String html = new String(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(page).readAllBytes(), "UTF-8");
		assertTrue(html, html.contains("时降水</title>"));
	}

	/** The ranking from the side menu, first or again: its two pages, on the first, its dot alone lit and the third one hidden; the cities and stations listed. */
	static Fragment rankingAgain(MyWeatherActivity a, Fragment shown) throws InterruptedException {
		a.findViewById(R.id.menu_id).performClick();
		a.findViewById(R.id.ranking_id).performClick();
		Fragment ranking = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RankingFragment).findFirst().get();
		assertTrue(shown == null || shown == ranking);
		ViewPager pager = ranking.getView().findViewById(R.id.vPager);
		RadioGroup dots = ranking.getView().findViewById(R.id.index_selector);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.id.index_dot0, dots.getCheckedRadioButtonId());
		assertEquals(View.GONE, dots.getChildAt(2).getVisibility());
		List<View> pages = (List<View>) field(ranking, "lisViews");
		ListView cities = pages.get(0).findViewById(R.id.ranking_city_list), stations = pages.get(1).findViewById(R.id.ranking_station_list);
		until("the cities and the stations", () -> cities.getChildCount() == 3 && stations.getAdapter() != null && stations.getAdapter().getCount() == 3);
		return ranking;
	}

	/** The shown rows of a rain ranking list, one a line: a group's title, or the two cells' numbers and names. */
	static String rows(ViewGroup list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View r = list.getChildAt(i);
			if (r.findViewById(R.id.group_title_txt) != null) b.append(((TextView) r.findViewById(R.id.group_title_txt)).getText()).append('\n');
			else for (int id : new int[] {R.id.ranking_no, R.id.ranking_station, R.id.ranking_no1, R.id.ranking_station1})
				b.append(((TextView) r.findViewById(id)).getText()).append(id == R.id.ranking_station ? " | " : id == R.id.ranking_station1 ? "\n" : " ");
		}
		return b.toString();
	}

	/** The radar's frames played: each frame's picture of the map's box is fetched and the gallery shows them. */
	@Test
	public void radarAnimationPlaysTheFramesOfTheMapsBox() throws Exception {
		MyWeatherActivity a = openFromDrawer();
		View radar = null;
		for (View v : a.getWindow().getDecorView().findViewById(R.id.sub_menu_layout).getTouchables())
			if (v instanceof TextView && "雷达".contentEquals(((TextView) v).getText())) radar = v;
		radar.performClick();
		ModulesTest.until("the radar's newest frame", () -> AppRun.screen(a).matches("(?s).*\\n  \\d\\d-\\d\\d \\d\\d:\\d\\d\\n.*"));
		a.findViewById(R.id.play_bt).performClick();
		ModulesTest.until("the frames' pictures in the gallery", () -> {
			Gallery g = (Gallery) a.findViewById(R.id.gallery);
			return g != null && g.getAdapter() != null && g.getAdapter().getCount() == 3 && g.getSelectedView() instanceof ImageView
					&& ((ImageView) g.getSelectedView()).getDrawable().getIntrinsicWidth() == a.findViewById(R.id.map).getWidth();
		});
		java.util.Set<String> frames = new java.util.HashSet<>();
		for (WeatherService.Request r : AppRun.service.received)
			if (r.toString().matches("GET www.weather-tiles.example/tile-service/img\\?Type=Radar&File=Z_RADR_ZJ_\\d{12}_CR.latlon&Nlat=.*")) frames.add(r.query);
		assertEquals(3, frames.size());
	}

	/** A product with no frame (the wind, none listed): next and previous leave the time bar as it is. */
	@Test
	public void productWithNoFrameStepsNowhere() throws Exception {
		MyWeatherActivity a = open("products.json", PRODUCTS.replace("\"direction\":\"windDir\",\"unit\":\"m/s\",\"intervalMin\":60,\"count\":3",
				"\"direction\":\"windDir\",\"unit\":\"m/s\",\"intervalMin\":60,\"count\":0"));
		find(a.getWindow().getDecorView(), "风").performClick();
		until("the wind's empty list", () -> ((List<?>) field(field(a, "mapTitleView"), "fileItems")).isEmpty());
		String title = ((TextView) a.findViewById(R.id.txt_title)).getText().toString();
		a.findViewById(R.id.next_bt).performClick();
		a.findViewById(R.id.pre_bt).performClick();
		assertEquals(title, ((TextView) a.findViewById(R.id.txt_title)).getText().toString());
	}

	/** A product whose contour is XML (subtype xml): its classes drawn, Hangzhou's 17.5 below 20, Ningbo's and Wenzhou's above. */
	@Test
	public void xmlProductShowsItsContour() throws Exception {
		MyWeatherActivity a = open("products.json", PRODUCTS.replace("{\"name\":\"卫星云图\"", "{\"name\":\"最高气温\",\"code\":\"tmax\",\"type\":\"aws/tmax\","
				+ "\"datatype\":\"aws/tmax\",\"subtype\":\"xml\",\"element\":\"temp\",\"unit\":\"℃\",\"intervalMin\":60,\"count\":3,\"delayMin\":10,"
				+ "\"legend\":[[0,\"10,20,30\",\"零\"],[20,\"40,50,60\",\"二十\"]]},{\"name\":\"卫星云图\""));
		find(a.getWindow().getDecorView(), "最高气温").performClick();
		until("the contour's classes and their legend", () -> shapes(map(a).getGraphicsLayer()).equals("ff0a141e ff28323c ")
				&& shows(a, "二十") && !shows(a, "十五"));
		assertFalse("no worker thread failed", crashed());
	}

	/** The screenshot button: the map and legend saved as a picture, shown in the share dialog and sent through the FileProvider. */
	@Test
	public void screenshotIsSavedAndShared() throws Exception {
		MyWeatherActivity a = openFromDrawer();
		a.findViewById(R.id.screenshot_bt).performClick();
		ModulesTest.until("the share dialog", () -> a.getFragmentManager().findFragmentByTag("share") != null
				&& ((android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("share")).getDialog() != null);
		android.app.Dialog dialog = ((android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("share")).getDialog();
		Gallery pictures = (Gallery) dialog.findViewById(R.id.i_share_gallery2);
		ModulesTest.until("the screenshot in the dialog", () -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 1);
		dialog.findViewById(R.id.i_bt_shareimg2).performClick();
		Intent send = MenusTest.opened(null, 5000);
		if (Intent.ACTION_CHOOSER.equals(send.getAction())) send = send.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", picture.getScheme());
		assertTrue(BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(picture)).getWidth() > 0);
	}
}
