package com.melrenia.android.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.androidplot.xy.XYPlot;
import com.esri.android.map.GraphicsLayer;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.google.gson.JsonObject;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.gis.layer.CustomMapLayer;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.gis.tools.MD5Util;
import com.melrenia.android.gis.view.GIMapView;
import com.melrenia.android.main.activity.AddAttentionActivity;
import com.melrenia.android.main.activity.EditAttentionActivity;
import com.melrenia.android.main.activity.HomePageActivity;
import com.melrenia.android.main.activity.MinuteRainActivity;
import com.melrenia.android.main.activity.SetAttentionActivity;
import com.melrenia.android.main.activity.SettingActivity;
import com.melrenia.android.main.domain.FocusElements;
import com.melrenia.android.main.fragment.PrivacyFragment;
import com.melrenia.android.main.service.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import weatherservice.WeatherService;

/** The minute-rain map, focus points, and the map's math and hit test on the app's map screens. */
@RunWith(AppTestRunner.class)
public class MapsTest {
	static final double[] HANGZHOU = {30.2741, 120.1551}, NINGBO = {29.8683, 121.544};
	/** Half the Web Mercator world width (m); the tile scheme's origin is (-HALF, HALF). */
	static final double HALF = Math.PI * 6378137;

	/** Two stations; rain at Ningbo only; radar frames every 6 minutes with the dBZ legend; the seed user. */
	static File data() throws Exception {
		return AppRun.data(
				"stations.json", "[{\"id\":\"58457\",\"name\":\"杭州\",\"city\":\"杭州\",\"cityId\":\"330100\",\"province\":\"浙江\",\"provinceId\":\"330000\","
						+ "\"lat\":30.2741,\"lon\":120.1551,\"district\":\"西湖区\",\"adcode\":\"330106\",\"street\":\"文三路\"},"
						+ "{\"id\":\"58562\",\"name\":\"宁波\",\"city\":\"宁波\",\"cityId\":\"330200\",\"province\":\"浙江\",\"provinceId\":\"330000\","
						+ "\"lat\":29.8683,\"lon\":121.544,\"district\":\"海曙区\",\"adcode\":\"330203\",\"street\":\"中山西路\"}]",
				"minute_rain.json", "[{\"station\":\"58562\",\"kind\":\"雨\",\"startMin\":-30,\"peakMin\":20,\"endMin\":90,\"peak\":6.0}]",
				"radar.json", "{\"lonlat/href\":{\"name\":\"雷达\",\"intervalMin\":6,\"count\":10,\"delayMin\":4,"
						+ "\"file\":\"Z_RADR_ZJ_{time}_CR_latlon.zip\",\"legend\":\"dBZ\"}}",
				"users.json", "[{\"mobileNum\":\"13800000001\",\"password\":\"94344439fb1ee41fb58d2275f59eb312\"}]");
	}

	static WeatherService device() throws Exception {
		WeatherService service = AppRun.service(data());
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(HANGZHOU[0]);
		here.setLongitude(HANGZHOU[1]);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		return service;
	}

	/** The app from its launcher to the home page (consent given). */
	static Activity home() throws Exception {
		Activity a = AppRun.launch();
		AppRun.idle(500);
		PrivacyFragment consent = (PrivacyFragment) a.getFragmentManager().findFragmentByTag("11");
		consent.getView().findViewById(R.id.tv_fp_agree).performClick();
		for (int step = 0; step < 60; step++) {
			AppRun.idle(500);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent().getClassName().equals(HomePageActivity.class.getName()))
				return Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
		}
		throw new AssertionError("the home page did not open");
	}

	/** The screen of class c, once the app has started it (others started meanwhile are skipped). */
	static <T extends Activity> T opened(Class<T> c) throws Exception {
		for (int i = 0; i < 100; i++) {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null) {
				AppRun.idle(200);
			} else if (next.getComponent().getClassName().equals(c.getName())) {
				T a = Robolectric.buildActivity(c, next).setup().get();
				AppRun.idle(1500);
				return a;
			}
		}
		throw new AssertionError(c.getSimpleName() + " did not open");
	}

	static void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) AppRun.idle(200);
		assertTrue(what, condition.getAsBoolean());
	}

	/** A finger held at (x, y) until the long-press timeout passes, then lifted. */
	static void longPress(View v, float x, float y) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		AppRun.idle(1000);
		v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Web Mercator metres of a latitude/longitude: {x, y}. */
	static double[] mercator(double lat, double lon) {
		return new double[]{Math.toRadians(lon) * 6378137, Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * 6378137};
	}

	/**
	 * The screen point of a place on a map view of w x h pixels that was fitted to the box
	 * {xmin, ymin, xmax, ymax}: the box's centre at the view's centre, the box just inside the view.
	 */
	static float[] screenOf(double[] place, double[] box, int w, int h) {
		double res = Math.max((box[2] - box[0]) / w, (box[3] - box[1]) / h);
		double[] m = mercator(place[0], place[1]);
		return new float[]{(float) (w / 2.0 + (m[0] - (box[0] + box[2]) / 2) / res), (float) (h / 2.0 - (m[1] - (box[1] + box[3]) / 2) / res)};
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) return found;
			}
		return null;
	}

	static List<String> requests(WeatherService s, String part) {
		List<String> out = new ArrayList<String>();
		for (WeatherService.Request r : s.received) if (r.toString().contains(part)) out.add(r.toString());
		return out;
	}

	/** The (x, y) of the tile requests of zoom level z whose URL holds part, as "x/y". */
	static Set<String> tiles(WeatherService s, String part, int z) {
		Set<String> out = new TreeSet<String>();
		Pattern p = Pattern.compile("x=(\\d+)&y=(\\d+)&z=" + z + "\\b");
		for (String r : requests(s, part)) {
			Matcher m = p.matcher(r);
			if (m.find()) out.add(m.group(1) + "/" + m.group(2));
		}
		return out;
	}

	/** The rain card opens the map; tiles, legend, plot, radar playback, and a long press on Ningbo. */
	@Test
	public void minuteRainMapFromTheHomeCard() throws Exception {
		WeatherService service = device();
		Activity home = home();
		AppRun.idle(1000);
		home.findViewById(R.id.plot_layout).performClick();
		MinuteRainActivity a = opened(MinuteRainActivity.class);
		GIMapView map = a.findViewById(R.id.map_id);
		until("radar tiles", () -> !requests(service, "/img?Type=Radar").isEmpty());

		// the screen's extent (Zhejiang) at the tile level nearest its resolution: level 5, Hangzhou in tile 26/13
		double res = map.getResolution();
		assertEquals(Math.max(885755.2216515951 / map.getWidth(), 1395064.4741001 / map.getHeight()), res, 1e-6);
		String newest = requests(service, "/img?Type=Radar").get(0).replaceAll(".*File=([^&]*)&.*", "$1");
		until("base and radar tiles of level 5", () -> tiles(service, "appmaptile", 5).contains("26/13")
				&& tiles(service, "File=" + newest, 5).contains("26/13"));
		String[] frames = text(a, R.id.time_id).split("[- :]");
		assertTrue(newest, newest.matches("Z_RADR_ZJ_\\d{4}" + frames[0] + frames[1] + frames[2] + frames[3] + "_CR\\.latlon"));

		// legend: the eleven dBZ steps, 60 at the top; the lowest step's label is left blank (labels sit between swatches)
		LinearLayout legend = a.findViewById(R.id.color_batch_layout);
		assertEquals(11, ((LinearLayout) legend.getChildAt(0)).getChildCount());
		LinearLayout labels = (LinearLayout) legend.getChildAt(1);
		assertEquals("60", ((TextView) labels.getChildAt(0)).getText().toString().trim());
		assertEquals("15", ((TextView) labels.getChildAt(9)).getText().toString().trim());

		// the curve and tip of the place the card was opened for: no rain at Hangzhou
		XYPlot plot = a.findViewById(R.id.mySimpleXYPlot);
		assertEquals(1, plot.getSeriesSet().size());
		String dryTip = text(a, R.id.rain_title);
		assertTrue(dryTip, dryTip.contains("不会下雨"));

		// playback: six frames of the view's box, stepping through their times
		a.findViewById(R.id.play_bt).performClick();
		Set<String> shown = new TreeSet<String>();
		for (int i = 0; i < 40 && shown.size() < 6; i++) {
			AppRun.idle(1000);
			shown.add(text(a, R.id.time_id));
		}
		Set<String> files = new TreeSet<String>();
		for (String r : requests(service, "GetTiledImage.ashx")) files.add(r.replaceAll(".*File=([^&]*)&.*", "$1"));
		assertEquals(6, files.size());
		assertTrue(files.contains(newest));
		assertEquals(shown.toString(), 6, shown.size());
		a.findViewById(R.id.play_bt).performClick();

		// a long press on Ningbo's screen point moves the point there: its address, its rain
		float[] p = screenOf(NINGBO, new double[]{13021089.164168881, 2926673.2120925635, 13906844.385820476, 4321737.686193828},
				map.getWidth(), map.getHeight());
		int before = requests(service, "app!minuteRain").size();
		longPress(map, p[0], p[1]);
		until("the address of the pressed place", () -> text(a, R.id.top_title).equals("宁波市海曙区中山西路"));
		until("the plot of the pressed place", () -> !text(a, R.id.rain_title).equals(dryTip));
		assertTrue(text(a, R.id.rain_title), text(a, R.id.rain_title).contains("雨"));
		assertEquals(before + 1, requests(service, "app!minuteRain").size());
		String geocode = requests(service, "geocoder").get(requests(service, "geocoder").size() - 1);
		Matcher m = Pattern.compile("location=([\\d.]+),([\\d.]+)").matcher(geocode);
		assertTrue(geocode, m.find());
		assertEquals(NINGBO[0], Double.parseDouble(m.group(1)), 1e-4);
		assertEquals(NINGBO[1], Double.parseDouble(m.group(2)), 1e-4);
	}

	/** Logged in, Settings opens the focus points; one added by long press, one by search, then one deleted. */
	@Test
	public void focusPointsAddedByMapAndSearchAndOneRemoved() throws Exception {
		WeatherService service = device();
		home();
		final Application app = RuntimeEnvironment.getApplication();
		final String hash = MD5Util.MD5(MD5Util.MD5("weather123"));
		final String[] result = new String[1];
		UserService.loginService("13800000001", hash, "", HANGZHOU[1], HANGZHOU[0], "杭州", new UserService.UserServiceListener() {
			public void onSuccess(Map<String, String> r) {
				result[0] = r.get("Result");
				if ("1".equals(result[0])) { // as LoginActivity keeps a login
					AppConfig.getInistance(app).saveStr("mobileNum", "13800000001");
					AppConfig.getInistance(app).saveStr("password", hash);
				}
			}

			public void onFoucusSuccess(List<FocusElements> list) {
			}
		});
		until("logged in", () -> "1".equals(result[0]));
		shadowOf(app).clearNextStartedActivities();

		Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.set_bt).performClick();
		SetAttentionActivity set = opened(SetAttentionActivity.class);
		ListView list = set.findViewById(R.id.list_view);
		assertEquals(0, list.getCount());

		// by long press on Ningbo on the map (fitted to the province)
		set.findViewById(R.id.add_text).performClick();
		AddAttentionActivity add = opened(AddAttentionActivity.class);
		GIMapView map = add.findViewById(R.id.map_iforecast);
		float[] p = screenOf(NINGBO, new double[]{13091009.7984103666, 2863995.752765506, 13818573.382150492, 3888647.799866181},
				map.getWidth(), map.getHeight());
		longPress(map, p[0], p[1]);
		until("the pressed place's address", () -> text(add, R.id.address_et_id).equals("浙江省宁波市海曙区中山西路"));
		add.findViewById(R.id.navicat_bt).performClick();
		EditAttentionActivity edit = opened(EditAttentionActivity.class);
		assertEquals("浙江省宁波市海曙区中山西路", text(edit, R.id.address_text));
		((EditText) edit.findViewById(R.id.name)).setText("老家");
		((EditText) edit.findViewById(R.id.name_alias)).setText("家");
		withText(edit.getWindow().getDecorView(), "提交").performClick();
		set = opened(SetAttentionActivity.class);
		assertEquals(1, set.<ListView>findViewById(R.id.list_view).getCount());

		// by searching the city
		set.findViewById(R.id.add_text).performClick();
		AddAttentionActivity add2 = opened(AddAttentionActivity.class);
		((EditText) add2.findViewById(R.id.address_et_id)).setText("杭州");
		add2.findViewById(R.id.search_bt).performClick();
		ListView found = add2.findViewById(R.id.search_result_listview);
		until("search results", () -> found.isShown() && found.getCount() > 0);
		View city = withText(found, "浙江,杭州市/西湖区");
		shadowOf(found).performItemClick(found.getPositionForView(city));
		until("the found place's address", () -> text(add2, R.id.address_et_id).equals("浙江省杭州市西湖区文三路"));
		add2.findViewById(R.id.navicat_bt).performClick();
		edit = opened(EditAttentionActivity.class);
		((EditText) edit.findViewById(R.id.name)).setText("公司");
		withText(edit.getWindow().getDecorView(), "提交").performClick();
		set = opened(SetAttentionActivity.class);
		list = set.findViewById(R.id.list_view);
		assertEquals(2, list.getCount());
		assertTrue(AppRun.screen(set), AppRun.screen(set).contains("家:浙江省宁波市海曙区中山西路"));
		assertTrue(AppRun.screen(set), AppRun.screen(set).contains("浙江省杭州市西湖区文三路"));

		// the first one deleted (confirmed)
		View row = list.getChildAt(0);
		row.findViewById(R.id.title_text).performClick();
		row.findViewById(R.id.delete_bt).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final ListView shown = list;
		until("one focus point left", () -> shown.getCount() == 1);
		assertEquals(1, service.data.mutable("focus").size());
		JsonObject left = service.data.mutable("focus").get(0).getAsJsonObject();
		assertEquals("公司", left.get("Signature").getAsString());
		assertEquals(30274, left.get("Latitude").getAsInt());
		assertEquals(120155, left.get("Longitude").getAsInt());
		assertEquals(1, requests(service, "soap:RemoveFocusLocation").size());
	}

	/**
	 * The map of the focus-point screen: screen and map points round trip, the scale follows the
	 * resolution as the layer's scale table has it, and the location button's zoom fetches exactly
	 * the level-14 tiles that cover the view.
	 */
	@Test
	public void screenMapScaleAndTilesOfTheFocusPointMap() throws Exception {
		WeatherService service = device();
		AddAttentionActivity add = Robolectric.buildActivity(AddAttentionActivity.class).setup().get();
		AppRun.idle(1500);
		GIMapView map = add.findViewById(R.id.map_iforecast);
		int w = map.getWidth(), h = map.getHeight();
		double[] box = {13091009.7984103666, 2863995.752765506, 13818573.382150492, 3888647.799866181};
		double res = Math.max((box[2] - box[0]) / w, (box[3] - box[1]) / h);
		assertEquals(res, map.getResolution(), 1e-6);
		Point corner = map.toMapPoint(0, 0);
		assertEquals((box[0] + box[2]) / 2 - w / 2.0 * res, corner.getX(), 1e-6);
		assertEquals((box[1] + box[3]) / 2 + h / 2.0 * res, corner.getY(), 1e-6);
		for (float[] s : new float[][]{{0, 0}, {w, h}, {37.5f, 81.25f}}) {
			Point back = map.toScreenPoint(map.toMapPoint(s[0], s[1]));
			assertEquals(s[0], back.getX(), 1e-6);
			assertEquals(s[1], back.getY(), 1e-6);
		}
		float[] hz = screenOf(HANGZHOU, box, w, h);
		Location l = AgsTools.mercatroToLocation(map.toMapPoint(hz[0], hz[1]));
		assertEquals(HANGZHOU[0], l.getLatitude(), 1e-6);
		assertEquals(HANGZHOU[1], l.getLongitude(), 1e-6);

		add.findViewById(R.id.i_location_bt).performClick();
		AppRun.idle(2000);
		CustomMapLayer layer = new CustomMapLayer();
		double r14 = layer.resolutions[14];
		assertEquals(r14, map.getResolution(), 1e-9);
		// centred on the device's place (as the app has it, in its own datum)
		Point centre = map.toMapPoint(w / 2f, h / 2f);
		double[] c = {centre.getX(), centre.getY()};
		Set<String> expected = new TreeSet<String>();
		double tile = 256 * r14;
		for (long x = (long) Math.floor((c[0] - w / 2.0 * r14 + HALF) / tile); x <= (long) Math.floor((c[0] + w / 2.0 * r14 + HALF) / tile); x++)
			for (long y = (long) Math.floor((HALF - c[1] - h / 2.0 * r14) / tile); y <= (long) Math.floor((HALF - c[1] + h / 2.0 * r14) / tile); y++)
				expected.add(x + "/" + y);
		// the tile holding the place itself, by the usual XYZ formula from its latitude and longitude
		Location here = AgsTools.mercatroToLocation(centre);
		double n = 1 << 14, lat = Math.toRadians(here.getLatitude());
		String own = (int) ((here.getLongitude() + 180) / 360 * n) + "/" + (int) ((1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * n);
		assertTrue(expected + " " + own, expected.contains(own));
		until("the level-14 tiles in view", () -> tiles(service, "appmaptile", 14).equals(expected));

		for (int level = 0; level < layer.resolutions.length; level++) {
			map.zoomToResolution(map.toMapPoint(w / 2f, h / 2f), layer.resolutions[level]);
			assertEquals("level " + level, AgsTools.getScaleByLevel(level), map.getScale(), AgsTools.getScaleByLevel(level) * 1e-9);
		}
	}

	/** The hit test on the focus-point map: a marker drawn above its place, an area, a line; topmost first. */
	@Test
	public void hitTestFindsGraphicsUnderTheFinger() throws Exception {
		device();
		AddAttentionActivity add = Robolectric.buildActivity(AddAttentionActivity.class).setup().get();
		AppRun.idle(1500);
		GIMapView map = add.findViewById(R.id.map_iforecast);
		GraphicsLayer layer = new GraphicsLayer(GraphicsLayer.RenderingMode.STATIC);
		map.addLayer(layer);
		float cx = map.getWidth() / 2f, cy = map.getHeight() / 2f;
		Polygon square = new Polygon();
		square.startPath(map.toMapPoint(cx - 50, cy - 50));
		square.lineTo(map.toMapPoint(cx + 50, cy - 50));
		square.lineTo(map.toMapPoint(cx + 50, cy + 50));
		square.lineTo(map.toMapPoint(cx - 50, cy + 50));
		int area = layer.addGraphic(new Graphic(square, new SimpleFillSymbol(0x880000ff)));
		Polyline line = new Polyline();
		line.startPath(map.toMapPoint(cx - 100, cy + 80));
		line.lineTo(map.toMapPoint(cx + 100, cy + 80));
		int road = layer.addGraphic(new Graphic(line, new SimpleLineSymbol(0xffff0000, 2)));
		PictureMarkerSymbol pin = new PictureMarkerSymbol(add.getResources().getDrawable(R.drawable.select_mark_small));
		int ph = pin.getDrawable().getIntrinsicHeight();
		pin.setOffsetY(ph / 2); // as the app draws its place markers: the picture stands on the place
		int marker = layer.addGraphic(new Graphic(map.toMapPoint(cx + 30, cy), pin));

		assertArrayEquals(new int[]{marker, area}, layer.getGraphicIDs(cx + 30, cy - ph / 2f, 5));
		assertArrayEquals(new int[]{area}, layer.getGraphicIDs(cx - 30, cy, 5));
		assertArrayEquals(new int[]{road}, layer.getGraphicIDs(cx, cy + 84, 5));
		assertArrayEquals(new int[0], layer.getGraphicIDs(cx, cy + 90, 5));
		assertArrayEquals(new int[]{road}, layer.getGraphicIDs(cx, cy + 90, 12));
		layer.removeGraphic(marker);
		assertArrayEquals(new int[]{area}, layer.getGraphicIDs(cx + 30, cy - ph / 2f, 5));
	}
}
