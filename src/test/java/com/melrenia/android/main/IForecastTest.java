package com.melrenia.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.TextSymbol;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.gis.micaps.Micaps4;
import com.melrenia.android.i_forecast.activity.I_ForecastActivity;
import com.melrenia.android.i_forecast.common.PathManager;
import com.melrenia.android.main.activity.HomePageActivity;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import weatherservice.WeatherService;

/** The i_forecast module, opened from the home page's bottom menu, on the test's own records: rain at Ningbo, none far from it. */
@RunWith(AppTestRunner.class)
public class IForecastTest {
	static final double NINGBO_LAT = 29.8683, NINGBO_LON = 121.544, DRY_LAT = 28.9, DRY_LON = 120.0;

	static File data() throws Exception {
		return AppRun.data("stations.json", ModulesTest.STATIONS, "observations.json", ModulesTest.OBSERVATIONS,
				"forecast_hourly.json", TrafficTest.HOURLY,
				"minute_rain.json", "[{\"station\":\"58562\",\"kind\":\"雨\",\"startMin\":-120,\"peakMin\":0,\"endMin\":120,\"peak\":9}]",
				"radar.json", "{\"lonlat/href\":{\"name\":\"雷达\",\"intervalMin\":6,\"count\":3,\"delayMin\":4,\"file\":\"Z_RADR_ZJ_{time}_CR_latlon.zip\",\"legend\":\"dBZ\"},"
						+ "\"weather\":{\"name\":\"天气图\",\"intervalMin\":180,\"count\":2,\"delayMin\":30,\"file\":\"Z_WT_ZJ_{time}_WT_latlon.zip\"}}",
				"products.json", "{\"groups\":[{\"name\":\"24小时降水\",\"datatype\":\"ocf/pr24\",\"element\":\"rainToday\",\"unit\":\"mm\",\"intervalMin\":60,\"count\":3,\"delayMin\":10,"
						+ "\"legend\":[[0.1,\"160,240,140\",\"小雨\"],[10,\"60,180,60\",\"中雨\"]]},"
						+ "{\"name\":\"气温\",\"datatype\":\"aws/t\",\"element\":\"temp\",\"unit\":\"℃\",\"intervalMin\":60,\"count\":2,\"delayMin\":10," + MyWeatherTest.LEGEND + "},"
						+ "{\"name\":\"风\",\"datatype\":\"aws/wv10\",\"element\":\"windSpeed\",\"direction\":\"windDir\",\"unit\":\"m/s\",\"intervalMin\":60,\"count\":2,\"delayMin\":10," + MyWeatherTest.LEGEND + "}]}",
				"menus.json", "[{\"id\":7,\"ordernum\":1,\"code\":\"i_forecast\",\"name\":\"看实况\",\"isWebPage\":\"false\",\"webpageUrl\":\"\"}]");
	}

	/** The module as a new user opens it: the launcher, the home page (the device in Hangzhou), the bottom menu's row. */
	static I_ForecastActivity open() throws Exception {
		HomePageActivity home = MenusTest.home(data(), false);
		home.findViewById(R.id.bottom_id).findViewById(R.id.iforcast_id).performClick();
		Intent i = MenusTest.opened(I_ForecastActivity.class, 2000);
		assertNotNull(i);
		I_ForecastActivity a = MenusTest.show(I_ForecastActivity.class, i);
		until("the guide", () -> ModulesTest.shows(a, "下一步"));
		return a;
	}

	/** Waits for the condition, giving the app's threads and the service up to some 20 s of real time (ModulesTest.until's 4 s are short on a busy machine). */
	static void until(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			AppRun.idle(200);
			Thread.sleep(150);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	static Point screen(MapView map, double lat, double lon) {
		return map.toScreenPoint(new Point(Math.toRadians(lon) * 6378137, Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * 6378137));
	}

	/** The map as drawn, at a place. */
	static int mapAt(MapView map, double lat, double lon) {
		Point p = screen(map, lat, lon);
		return map.getDrawingMapCache(0, 0, map.getWidth(), map.getHeight()).getPixel((int) p.getX(), (int) p.getY());
	}

	/** The guided start: a place typed in, then its observations (实况), the module's first product. */
	@Test
	public void guidedStartShowsTheObservationsOfThePlaceTypedIn() throws Exception {
		I_ForecastActivity a = open();
		Dialog guide = ShadowDialog.getLatestDialog();
		guide.findViewById(R.id.i_bt_next).performClick();
		AppRun.idle(500);
		((EditText) a.findViewById(R.id.address_et_id)).setText("宁波");
		a.findViewById(R.id.search_bt).performClick();
		until("the place found", () -> ModulesTest.shows(a, "点击“自动站”步骤"));
		a.findViewById(R.id.automatic_station).performClick();
		until("Ningbo's observations", () -> ModulesTest.shows(a, "气温:21.5℃"));
		assertTrue(AppRun.screen(a), ModulesTest.shows(a, "相对湿度:88%") && ModulesTest.shows(a, "风:东风2级"));
	}

	/** Radar: the echo of Ningbo's rain on the map's radar layer, then the loop of the last frames over the map; the weather map's cloud layer. */
	@Test
	public void radarAndWeatherMapDrawTheirPictures() throws Exception {
		I_ForecastActivity a = open();
		WeatherService service = AppRun.service;
		MapView map = a.findViewById(R.id.map_iforecast);
		until("the base map", () -> mapAt(map, NINGBO_LAT, NINGBO_LON) != 0 && mapAt(map, DRY_LAT, DRY_LON) != 0);
		AppRun.idle(1000);
		int before = mapAt(map, NINGBO_LAT, NINGBO_LON), dry = mapAt(map, DRY_LAT, DRY_LON);
		a.findViewById(R.id.radar).performClick();
		until("the radar's frames and legend", () -> ModulesTest.shows(a, "雷达") && ModulesTest.shows(a, "35"));
		until("the echo at Ningbo", () -> mapAt(map, NINGBO_LAT, NINGBO_LON) != before);
		assertEquals("no echo where it is dry", dry, mapAt(map, DRY_LAT, DRY_LON));
		assertTrue(ModulesTest.asked(service, "GET 203.0.113.10/img?Type=Radarhref&File=Z_RADR_ZJ_"));

		a.findViewById(R.id.play_bt).performClick();
		until("the loop's frames", () -> a.findViewById(R.id.gallery) != null && ((Gallery) a.findViewById(R.id.gallery)).getChildCount() > 0
				&& ((ImageView) ((Gallery) a.findViewById(R.id.gallery)).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		Gallery loop = a.findViewById(R.id.gallery);
		assertTrue(ModulesTest.asked(service, "tile-service/img?Type=Radar&File=Z_RADR_ZJ_"));
		View pane = a.findViewById(R.id.dialog_layout);
		Bitmap frame = ((BitmapDrawable) ((ImageView) loop.getChildAt(0)).getDrawable()).getBitmap();
		assertEquals("a frame is the pane's picture", pane.getWidth() + "x" + pane.getHeight(), frame.getWidth() + "x" + frame.getHeight());
		Point ningbo = screen(map, NINGBO_LAT, NINGBO_LON), dryPt = screen(map, DRY_LAT, DRY_LON);
		int echo = frame.getPixel((int) (ningbo.getX() - pane.getX()), (int) (ningbo.getY() - pane.getY()));
		assertTrue("Ningbo's echo, in the reflectivity colours: " + Integer.toHexString(echo), Color.alpha(echo) == 0xC0 && Color.red(echo) > 0xE0 && Color.blue(echo) < 0x10);
		assertEquals(Color.TRANSPARENT, frame.getPixel((int) (dryPt.getX() - pane.getX()), (int) (dryPt.getY() - pane.getY())));
		// the loop plays once, then its pane closes
		until("the loop's end", () -> pane.getVisibility() == View.GONE);

		a.findViewById(R.id.weather_map).performClick();
		until("the weather map's cloud over Ningbo's rain", () -> ModulesTest.asked(service, "203.0.113.10/img?Type=wt&File=Z_WT_ZJ_")
				&& mapAt(map, NINGBO_LAT, NINGBO_LON) != before);
		assertEquals(dry, mapAt(map, DRY_LAT, DRY_LON));
		until("the weather map's legend", () -> ModulesTest.shows(a, "多云") && ModulesTest.shows(a, "雨/雪"));
	}

	/** The grid of the product's frame that the app unpacked, at a place: the file it fetched from PathManager.API_ROOT's host. */
	static float gridAt(String type, double lat, double lon) throws Exception {
		MenuGroup group = new MenuGroup();
		group.setType(type);
		FileItem frame = FileUtil.getFileItem(type).get(0);
		File[] files = new File(PathManager.getLocalPathByUrl(PathManager.getGridPointUrlByMenuGroup(group, frame)).replace(".zip", "")).listFiles();
		Micaps4 m = new Micaps4();
		m.inputData(m.string(new java.io.FileInputStream(files[0])));
		int row = Math.round((m.getStartLat() - (float) lat) / m.getLatInterval()), col = Math.round(((float) lon - m.getStartLng()) / m.getLngInterval());
		return m.getValues()[row * m.getLngCount() + col];
	}

	/** A product (precipitation): its frame's grid points reach the app, the stations' values interpolated. */
	@Test
	public void productFetchesItsGridPoints() throws Exception {
		I_ForecastActivity a = open();
		a.findViewById(R.id.precipitation_diagram).performClick();
		until("the precipitation product", () -> ModulesTest.shows(a, "24小时降水") && ModulesTest.shows(a, "中雨"));
		until("its grid points", () -> ModulesTest.asked(AppRun.service, "www.zj121.com/smart-app/static/data/ocf/pr24//"));
		AppRun.idle(1000);
		assertEquals("Ningbo's rain today", 2.1, gridAt("ocf/pr24", NINGBO_LAT, NINGBO_LON), 0.05);
	}

	/**
	 * An element of the station panel at a place pressed on the map: the temperature's grid values, thinned at the
	 * province's zoom and filled in as the map zooms in (double taps at Ningbo) and where a drag brings Hangzhou in, then
	 * the wind's barbs turned to where it comes from.
	 */
	@Test
	public void elementsShowGridValuesAndWindBarbsThatFollowTheZoom() throws Exception {
		I_ForecastActivity a = open();
		// the panel takes the elements' menus that the module has read by then (an AsyncTask, slow on a busy machine)
		until("the menus", () -> MyWeatherTest.field(a, "groups") != null);
		MapView map = a.findViewById(R.id.map_iforecast);
		Point ningbo = screen(map, NINGBO_LAT, NINGBO_LON);
		float x = (float) ningbo.getX(), y = (float) ningbo.getY();
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		AppRun.idle(1000);
		map.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		until("Ningbo's observations", () -> ModulesTest.shows(a, "气温:21.5℃"));
		a.findViewById(R.id.temp_id).performClick();
		GraphicsLayer points = (GraphicsLayer) MyWeatherTest.field(a, "gridpointLayer");
		until("the temperatures", () -> !MyWeatherTest.graphics(points).isEmpty());
		int thinned = MyWeatherTest.graphics(points).size();
		for (Graphic g : MyWeatherTest.graphics(points)) {
			double v = Double.parseDouble(((TextSymbol) g.getSymbol()).getText());
			assertTrue("between Hangzhou's 17.5 and Ningbo's 21.5, rounded: " + v, v >= 18 && v <= 22);
		}
		t = SystemClock.uptimeMillis();
		for (int i = 0; i < 4; i++) {
			map.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, x, y, 0));
			map.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i + 10, MotionEvent.ACTION_UP, x, y, 0));
		}
		until("more values as the map zooms in", () -> MyWeatherTest.graphics(points).size() > thinned);
		float dx = map.getWidth() / 4f;
		TyphoonTest.drag(map, dx, 0);
		until("values in the area the pan brings in", () -> MyWeatherTest.graphics(points).stream().anyMatch(g -> map.toScreenPoint((Point) g.getGeometry()).getX() < dx / 2));

		a.findViewById(R.id.wind_id).performClick();
		until("the barbs", () -> !MyWeatherTest.graphics(points).isEmpty() && MyWeatherTest.graphics(points).get(0).getSymbol() instanceof PictureMarkerSymbol);
		double[][] winds = {{30.2741, 120.1551, 0}, {NINGBO_LAT, NINGBO_LON, 90}};
		for (double[] w : winds) {
			Graphic nearest = null;
			for (Graphic g : MyWeatherTest.graphics(points))
				if (nearest == null || MyWeatherTest.at(g).distanceTo(MyWeatherTest.at(w)) < MyWeatherTest.at(nearest).distanceTo(MyWeatherTest.at(w))) nearest = g;
			double off = Math.abs(((PictureMarkerSymbol) nearest.getSymbol()).getAngle() - w[2]);
			assertTrue("the wind from " + w[2] + "° near " + w[0] + "," + w[1], Math.min(off, 360 - off) < 15);
		}
	}

	/**
	 * A screenshot of the product map with its legend is saved; the share tab lists it with the coming hours, and the
	 * rows chosen are shared, under the screenshot, as one picture through the app's FileProvider.
	 */
	@Test
	public void screenshotIsSavedAndSharedWithTheRowsChosen() throws Exception {
		I_ForecastActivity a = open();
		a.findViewById(R.id.precipitation_diagram).performClick();
		until("the product and its legend", () -> ModulesTest.shows(a, "中雨"));
		a.findViewById(R.id.i_screenshot_bt).performClick();
		until("the screenshot saved", () -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
		File[] shots = new File(FileUtil.getAppRootPath() + "ScreenImage/").listFiles();
		assertEquals(1, shots.length);
		MapView map = a.findViewById(R.id.map_iforecast);
		Bitmap shot = BitmapFactory.decodeFile(shots[0].getPath());
		assertEquals("the map less its bottom 100 px", map.getWidth() + "x" + (map.getHeight() - 100), shot.getWidth() + "x" + shot.getHeight());

		a.findViewById(R.id.share_rbt).performClick();
		until("the coming hours", () -> a.findViewById(R.id.i_lv_weatherinfo) != null && ((ListView) a.findViewById(R.id.i_lv_weatherinfo)).getChildCount() > 2);
		ListView hours = a.findViewById(R.id.i_lv_weatherinfo);
		((CheckBox) hours.getChildAt(1).findViewById(R.id.i_share_item_checkbox)).performClick();
		((CheckBox) hours.getChildAt(2).findViewById(R.id.i_share_item_checkbox)).performClick();
		a.findViewById(R.id.i_bt_shareimg).performClick();
		AppRun.idle(2000);
		Dialog share = ShadowDialog.getLatestDialog();
		ListView chosen = share.findViewById(R.id.i_lv_weatherinfo2);
		assertEquals("the rows chosen", 2, chosen.getAdapter().getCount());
		assertTrue("the rows' hours", AppRun.screen(a).matches("(?s).*\\[dialog\\].*\\n\\s+\\d\\d时\\n.*"));
		share.findViewById(R.id.i_bt_shareimg2).performClick();
		Intent send = MenusTest.opened(null, 10000);
		assertNotNull(send);
		if (Intent.ACTION_CHOOSER.equals(send.getAction())) send = send.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".fileprovider", picture.getAuthority());
		assertTrue(picture.getPath(), picture.getPath().startsWith("/external/"));
		Bitmap shared = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), picture.getPath().substring("/external/".length())).getPath());
		View details = share.findViewById(R.id.load_er_layout);
		assertEquals("the screenshot, the rows, the details and the copyright", shot.getWidth() + "x" + (shot.getHeight() + chosen.getHeight() + details.getHeight() + 30
				+ share.findViewById(R.id.copyrigh_left).getHeight()), shared.getWidth() + "x" + shared.getHeight());
		assertEquals("the details as wide as the picture", shared.getWidth(), details.getWidth());
		for (int part : new int[]{R.id.address, R.id.i_lv_weatherinfo2, R.id.copyrigh_left})
			assertNull("each part once: the details hold no other", details.findViewById(part));
		// no strip: beside the rows, the details and around the copyright line the picture is white to its right edge
		int below = shot.getHeight() + chosen.getHeight() + details.getHeight();
		for (int y : new int[]{shot.getHeight() + chosen.getChildAt(0).getHeight() / 2, below - details.getHeight() / 2, below + 7, shared.getHeight() - 3})
			assertTrue("white at the right edge, " + y, Color.red(shared.getPixel(shared.getWidth() - 1, y)) > 0xF0);
	}

	/** The location button with a place picked on the map (a long press at Ningbo): the map goes to the device, in Hangzhou. */
	@Test
	public void locationButtonGoesToTheDeviceNotToThePlacePicked() throws Exception {
		I_ForecastActivity a = open();
		MapView map = a.findViewById(R.id.map_iforecast);
		a.findViewById(R.id.automatic_station).performClick();
		until("the device's place", () -> MyWeatherTest.field(a, "currentLocation") != null);
		ModulesTest.touch(map, NINGBO_LAT, NINGBO_LON, true);
		until("Ningbo picked", () -> MyWeatherTest.field(a, "selectLocation") != null);
		a.findViewById(R.id.i_location_bt).performClick();
		AppRun.idle(500);
		Location centre = AgsTools.mercatroToLocation(map.toMapPoint(map.getWidth() / 2f, map.getHeight() / 2f));
		assertEquals(30.2741, centre.getLatitude(), 0.02);
		assertEquals(120.1551, centre.getLongitude(), 0.02);
	}

	/** Sharing the rows chosen, with no screenshot yet: one share screen, the chooser. */
	@Test
	public void sharingOpensOneShareScreen() throws Exception {
		I_ForecastActivity a = open();
		a.findViewById(R.id.automatic_station).performClick();
		until("the device's place", () -> MyWeatherTest.field(a, "currentLocation") != null);
		a.findViewById(R.id.share_rbt).performClick();
		until("the coming hours", () -> a.findViewById(R.id.i_lv_weatherinfo) != null && ((ListView) a.findViewById(R.id.i_lv_weatherinfo)).getChildCount() > 1);
		((CheckBox) ((ListView) a.findViewById(R.id.i_lv_weatherinfo)).getChildAt(1).findViewById(R.id.i_share_item_checkbox)).performClick();
		a.findViewById(R.id.i_bt_shareimg).performClick();
		AppRun.idle(2000);
		ShadowDialog.getLatestDialog().findViewById(R.id.i_bt_shareimg2).performClick();
		Intent send = MenusTest.opened(null, 10000);
		assertNotNull(send);
		assertEquals(Intent.ACTION_CHOOSER, send.getAction());
		assertNull("no second share screen", MenusTest.opened(null, 1000));
	}

	/** Playback stopped by choosing the product again, then the play button: the frames play again. */
	@Test
	public void playStartsAgainAfterTheProductStoppedIt() throws Exception {
		I_ForecastActivity a = open();
		a.findViewById(R.id.precipitation_diagram).performClick();
		until("the precipitation product", () -> ModulesTest.shows(a, "中雨"));
		View play = a.findViewById(R.id.play_bt);
		play.performClick();
		assertEquals(R.drawable.stop, MenusTest.image(play));
		a.findViewById(R.id.precipitation_diagram).performClick();
		until("playback stopped", () -> MenusTest.image(play) == R.drawable.play);
		play.performClick();
		assertEquals("playing again", R.drawable.stop, MenusTest.image(play));
		play.performClick();
		AppRun.idle(2000);
	}
}
