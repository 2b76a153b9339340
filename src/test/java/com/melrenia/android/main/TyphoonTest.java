package com.melrenia.android.main;

import static com.melrenia.android.main.ModulesTest.asked;
import static com.melrenia.android.main.ModulesTest.shows;
import static com.melrenia.android.main.ModulesTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.TextSymbol;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.activity.HelpActivity;
import com.melrenia.android.main.activity.HomePageActivity;
import com.melrenia.android.typhoon.activity.PhotoViewPagerActivity;
import com.melrenia.android.typhoon.activity.TyphoonActivity;
import com.melrenia.android.typhoon.typhoon.TyphoonMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import weatherservice.WeatherService;

/** The typhoon module's screens, opened from the home page's bottom menu, on two typhoons of one year made for them. */
@RunWith(AppTestRunner.class)
public class TyphoonTest {
	static final String TYPHOONS = "[{\"no\":\"2515\",\"nameCn\":\"海葵\",\"nameEn\":\"Haikui\",\"active\":true,\"track\":["
			+ "{\"hoursAgo\":24,\"lat\":22.5,\"lon\":127.6,\"wind\":35,\"pressure\":965,\"r7\":[250,230,200,230],\"r10\":[80,70,70,80]},"
			+ "{\"hoursAgo\":12,\"lat\":23.8,\"lon\":126.3,\"wind\":42,\"pressure\":950,\"r7\":[280,260,230,260],\"r10\":[100,90,90,100]},"
			+ "{\"hoursAgo\":0,\"lat\":25.0,\"lon\":125.0,\"wind\":45,\"pressure\":945,\"r7\":[300,280,250,280],\"r10\":[120,100,100,110]}],"
			+ "\"forecasts\":{\"BABJ\":[{\"hours\":12,\"lat\":26.3,\"lon\":123.8,\"wind\":45,\"pressure\":945,\"radiusKm\":60},"
			+ "{\"hours\":24,\"lat\":27.6,\"lon\":122.6,\"wind\":42,\"pressure\":955,\"radiusKm\":110}],"
			+ "\"RJTD\":[{\"hours\":24,\"lat\":27.8,\"lon\":122.9,\"wind\":40,\"pressure\":958}]},"
			+ "\"rain\":[[400,80],[800,30]],"
			+ "\"reports\":[{\"title\":\"台风消息\",\"file\":\"typhoon/2515_1.png\",\"hoursAgo\":3},{\"title\":\"台风警报\",\"file\":\"typhoon/2515_2.png\",\"hoursAgo\":27}]},"
			+ "{\"no\":\"2512\",\"nameCn\":\"杜苏芮\",\"nameEn\":\"Doksuri\",\"active\":false,\"track\":["
			+ "{\"hoursAgo\":700,\"lat\":18.0,\"lon\":128.0,\"wind\":30,\"pressure\":975},{\"hoursAgo\":680,\"lat\":20.5,\"lon\":124.0,\"wind\":38,\"pressure\":960}]}]";
	static final String STATIONS = "[{\"id\":\"58457\",\"name\":\"杭州\",\"city\":\"杭州\",\"cityId\":\"330100\",\"province\":\"浙江\",\"provinceId\":\"330000\","
			+ "\"lat\":30.2741,\"lon\":120.1551,\"district\":\"西湖区\",\"adcode\":\"330106\",\"street\":\"北山街\"},"
			+ "{\"id\":\"58477\",\"name\":\"舟山\",\"city\":\"舟山\",\"cityId\":\"330900\",\"province\":\"浙江\",\"provinceId\":\"330000\","
			+ "\"lat\":30.016,\"lon\":122.1067,\"district\":\"定海区\",\"adcode\":\"330902\",\"street\":\"解放路\"}]";
	static final String OBSERVATIONS = "[{\"station\":\"58457\",\"weather\":\"07\",\"temp\":24.5,\"rh\":90,\"windDir\":\"东北风\",\"windForce\":4,\"windSpeed\":6.5,"
			+ "\"vis\":8,\"rainToday\":12.5,\"pressure\":1002,\"aqi\":30,\"pm25\":12,\"ageMin\":5},"
			+ "{\"station\":\"58477\",\"weather\":\"08\",\"temp\":25.0,\"rh\":95,\"windDir\":\"东风\",\"windForce\":7,\"windSpeed\":15.0,"
			+ "\"vis\":4,\"rainToday\":38.0,\"pressure\":995,\"aqi\":20,\"pm25\":8,\"ageMin\":5}]";
	static final String DAILY = "{\"fields\":[\"d\",\"wDay\",\"wNight\",\"max\",\"min\",\"wdDay\",\"wvDay\",\"wdNight\",\"wvNight\"],\"rows\":{\"58457\":["
			+ "[0,\"07\",\"08\",27,22,\"东北风\",\"4级\",\"东风\",\"5级\"],[1,\"09\",\"08\",25,21,\"东风\",\"6级\",\"东风\",\"6级\"]]}}";
	/** The typhoon menu's rain and wind products (assets/typhoon_menu.xml), with their grids. */
	static final String PRODUCTS = "{\"groups\":[{\"name\":\"实况\",\"code\":\"monitor\",\"sub\":["
			+ "{\"name\":\"实况降水\",\"code\":\"rain\",\"type\":\"grid/R\",\"datatype\":\"grid/R\",\"subtype\":\"binary1\",\"element\":\"rainToday\",\"unit\":\"mm\","
			+ "\"intervalMin\":60,\"count\":3,\"delayMin\":10,\"legend\":[[0.1,\"166,242,143\",\"小雨\"],[10,\"61,186,61\",\"中雨\"],[25,\"97,184,255\",\"大雨\"]]},"
			+ "{\"name\":\"实况风场\",\"code\":\"wind\",\"type\":\"aws/wv10\",\"datatype\":\"aws/wv10\",\"subtype\":\"binary1\",\"element\":\"windSpeed\",\"unit\":\"m/s\","
			+ "\"intervalMin\":60,\"count\":3,\"delayMin\":10,\"direction\":\"windDir\",\"legend\":[[0,\"200,230,255\",\"微风\"],[10.8,\"255,200,0\",\"强风\"]]}]}]}";
	static final String MENUS = "[{\"id\":3,\"ordernum\":3,\"code\":\"typhoon\",\"name\":\"台风\",\"isWebPage\":\"false\",\"webpageUrl\":\"\"}]";

	/** The home page on the typhoons' records (and more files: name, content, ...). */
	static HomePageActivity home(String... more) throws Exception {
		String[] base = {"stations.json", STATIONS, "observations.json", OBSERVATIONS, "forecast_daily.json", DAILY, "menus.json", MENUS, "typhoons.json", TYPHOONS};
		String[] all = java.util.Arrays.copyOf(base, base.length + more.length);
		System.arraycopy(more, 0, all, base.length, more.length);
		return MenusTest.home(AppRun.data(all), false);
	}

	/** The typhoon screen, opened from the home page's bottom menu. */
	static TyphoonActivity typhoonScreen(String... more) throws Exception {
		return typhoonScreen(home(more));
	}

	static TyphoonActivity typhoonScreen(HomePageActivity home) throws Exception {
		home.findViewById(R.id.bottom_id).findViewById(R.id.typhoon_id).performClick();
		Intent i = MenusTest.opened(TyphoonActivity.class, 3000);
		assertNotNull("the bottom menu opens the typhoon screen", i);
		TyphoonActivity a = MenusTest.show(TyphoonActivity.class, i);
		until("the typhoon in force", () -> shows(a, "2515号强台风“海葵”"));
		return a;
	}

	/** The picture that the report screen shows (the stand-in draws reports 480 px wide), or null. */
	static Bitmap picture(View v) {
		if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
			if (b != null && b.getWidth() == 480) return b;
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Bitmap b = picture(((ViewGroup) v).getChildAt(i));
				if (b != null) return b;
			}
		return null;
	}

	/** The reports' screen that the app opens next, showing the first report's picture. */
	static void reportsOpen() throws Exception {
		Intent i = MenusTest.opened(PhotoViewPagerActivity.class, 5000);
		assertNotNull("the reports open", i);
		PhotoViewPagerActivity photos = MenusTest.show(PhotoViewPagerActivity.class, i);
		until("the first report's picture", () -> picture(photos.getWindow().getDecorView()) != null);
		assertTrue(AppRun.screen(photos), shows(photos, "台风消息") && shows(photos, "1/2"));
	}

	/** Typhoon reports, from the typhoon screen's top menu and from the home page's typhoon banner (its level's icon beside it). */
	@Test
	public void reports() throws Exception {
		HomePageActivity home = home();
		View page = MenusTest.page(home), banner = page.findViewById(R.id.province_typhoon_report_id);
		assertTrue(banner.isShown() && shows(home, "2515号强台风“海葵”"));
		assertNotNull(((ImageView) page.findViewById(R.id.typhoon_id)).getDrawable());
		banner.performClick();
		reportsOpen();
		TyphoonActivity a = typhoonScreen(home);
		a.findViewById(R.id.report_id).performClick();
		reportsOpen();
	}

	/** The reports turned with the device: the viewer made again still shows its pages. */
	@Test
	public void reportsKeepTheirPagesAfterARotation() throws Exception {
		typhoonScreen().findViewById(R.id.report_id).performClick();
		ActivityController<PhotoViewPagerActivity> c = Robolectric.buildActivity(PhotoViewPagerActivity.class, MenusTest.opened(PhotoViewPagerActivity.class, 5000)).setup();
		c.recreate();
		assertTrue(AppRun.screen(c.get()), shows(c.get(), "台风消息") && shows(c.get(), "1/2"));
	}

	/** The typhoon seen from here: the panel opened shows its distance at each forecast time, the rain and the gusts to expect. */
	@Test
	public void typhoonSeenFromHere() throws Exception {
		TyphoonActivity a = typhoonScreen();
		until("the message about the typhoon", () -> shows(a, "距您约"));
		a.findViewById(R.id.open_id).performClick();
		// Hangzhou is 567 km from the first agency's 12-hour position and 380 km from its 24-hour one (within 400 km: 80 mm)
		until("the distances", () -> shows(a, "567km") && shows(a, "380km"));
		assertTrue(AppRun.screen(a), shows(a, "过程雨量:80mm") && shows(a, "最大阵风:6级") && shows(a, "45米/秒"));
	}

	/** Forecasts by agency: each agency's positions under its issue time; a row tapped shows its callout on the map. */
	@Test
	public void forecastsByAgency() throws Exception {
		TyphoonActivity a = typhoonScreen();
		a.findViewById(R.id.route_id).performClick();
		String issued = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("MM月dd日 HH时"));
		until("the agencies' forecasts", () -> shows(a, "BABJ(" + issued + ")") && shows(a, "RJTD(" + issued + ")"));
		android.widget.ExpandableListView list = a.findViewById(R.id.expandableListView1);
		list.performItemClick(null, list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(0, 1)), 0);
		String at = java.time.LocalDateTime.now().plusHours(24).format(java.time.format.DateTimeFormatter.ofPattern("MM月dd日HH时"));
		until("the callout of BABJ's 24-hour position", () -> shows(a, at) && shows(a, "气压:955"));
	}

	static String title(TyphoonActivity a) { return ((TextView) a.findViewById(R.id.txt_title)).getText().toString(); }

	/** The rain overlay: the newest frame's rain areas and legend, then the frames played one after another. */
	@Test
	public void rainOverlayPlays() throws Exception {
		TyphoonActivity a = typhoonScreen("products.json", PRODUCTS);
		WeatherService service = AppRun.service;
		a.findViewById(R.id.rain_id).performClick();
		until("the newest frame", () -> title(a).endsWith("实况降水") && shows(a, "中雨"));
		String newest = title(a);
		a.findViewById(R.id.play_bt).performClick();
		until("the frames, each downloaded", () -> asked(service, "smart-app/static/data/grid/R/binary1/") && !title(a).equals(newest));
		String other = title(a);
		until("the next frame", () -> !title(a).equals(other));
	}

	/** The agencies' dashed forecast lines on the map. */
	static long forecastLines(TyphoonActivity a) {
		return symbols(a, "markerLayer").stream().filter(y -> y instanceof SimpleLineSymbol && ((SimpleLineSymbol) y).getStyle() == SimpleLineSymbol.STYLE.DASH).count();
	}

	/** An agency unticked in the forecasts' panel: its dashed line leaves the map, the other agency's line stays alone. */
	@Test
	public void agencyUnticked() throws Exception {
		TyphoonActivity a = typhoonScreen();
		until("both agencies' lines", () -> forecastLines(a) == 2);
		a.findViewById(R.id.route_id).performClick();
		until("the agencies' boxes", () -> a.findViewById(R.id.tokyo_id) != null && a.findViewById(R.id.tokyo_id).isShown());
		a.findViewById(R.id.tokyo_id).performClick();
		until("only the first agency's line", () -> forecastLines(a) == 1);
	}

	/** Rain on, then off again with two typhoons in force: the frame buttons go with the rain. */
	@Test
	public void rainOnAndOff() throws Exception {
		TyphoonActivity a = typhoonScreen("products.json", PRODUCTS, "typhoons.json", TYPHOONS.replace("\"active\":false", "\"active\":true"));
		a.findViewById(R.id.rain_id).performClick();
		until("the newest frame", () -> title(a).endsWith("实况降水") && a.findViewById(R.id.next_bt).isShown());
		a.findViewById(R.id.rain_id).performClick();
		assertTrue(AppRun.screen(a), title(a).contains("海葵") && !a.findViewById(R.id.next_bt).isShown() && !a.findViewById(R.id.pre_bt).isShown());
	}

	/** The symbols on one of the typhoon map's graphics layers. */
	static List<Symbol> symbols(TyphoonActivity a, String layer) {
		List<Symbol> out = new ArrayList<>();
		try {
			Field map = TyphoonActivity.class.getDeclaredField("typhoonMapView"), l = TyphoonMapView.class.getDeclaredField(layer);
			map.setAccessible(true);
			l.setAccessible(true);
			GraphicsLayer graphics = (GraphicsLayer) l.get(map.get(a));
			for (int id : graphics.getGraphicIDs()) {
				Graphic g = graphics.getGraphic(id);
				if (g != null) out.add(g.getSymbol());
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	/** The wind barbs on the map: pictures turned to the direction the wind blows from (the stations' 东北风 and 东风). */
	static long barbs(TyphoonActivity a) {
		return symbols(a, "gridpointLayer").stream().filter(y -> y instanceof PictureMarkerSymbol && ((PictureMarkerSymbol) y).getAngle() > 0).count();
	}

	static void drag(MapView map, float dx, float dy) throws Exception {
		long t = SystemClock.uptimeMillis();
		float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++)
			map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		AppRun.idle(500);
	}

	/** The wind field: barbs where the stations reach, drawn when the map is moved there (the direction grid comes first, with no barbs to add yet). */
	@Test
	public void windField() throws Exception {
		TyphoonActivity a = typhoonScreen("products.json", PRODUCTS);
		MapView map = a.findViewById(R.id.map);
		a.findViewById(R.id.wind_id).performClick();
		until("the newest frame", () -> title(a).endsWith("实况风场"));
		AppRun.idle(2000);
		map.zoomToResolution(map.toMapPoint(map.getWidth() / 2f, map.getHeight() / 2f), 600);
		map.centerAt(30.1, 121.1, false);
		drag(map, 30, 10);
		until("the barbs", () -> barbs(a) > 10);
	}

	static final String FRAMES = "{\"FY2/IR2\":{\"name\":\"云图\",\"intervalMin\":30,\"count\":3,\"delayMin\":30,\"file\":\"Z_SATE_FY2_{time}_IR2_latlon.zip\"},"
			+ "\"lonlat/href\":{\"name\":\"雷达\",\"intervalMin\":6,\"count\":3,\"delayMin\":4,\"file\":\"Z_RADR_ZJ_{time}_CR_latlon.zip\",\"legend\":\"dBZ\"}}";

	/** Satellite cloud over the map, then radar picked from the title's menu: each layer asks for its tiles of the newest frame. */
	@Test
	public void satelliteCloudAndRadar() throws Exception {
		TyphoonActivity a = typhoonScreen("radar.json", FRAMES);
		WeatherService service = AppRun.service;
		a.findViewById(R.id.could_id).performClick();
		until("the cloud's tiles", () -> asked(service, "203.0.113.10/img?Type=FY2-IR2&File=Z_SATE_FY2_"));
		a.findViewById(R.id.txt_title).performClick();
		ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < menu.getChildCount(); i++)
			if ("雷达".equals(((TextView) menu.getChildAt(i)).getText().toString())) menu.getChildAt(i).performClick();
		until("the radar's tiles", () -> asked(service, "203.0.113.10/img?Type=Radar&File=Z_RADR_ZJ_"));
	}

	/** Screenshot and share: the map saved as a picture, then shared (with the dialog's footer) through the app's FileProvider. */
	@Test
	public void screenshotAndShare() throws Exception {
		TyphoonActivity a = typhoonScreen();
		a.findViewById(R.id.screenshot_bt).performClick();
		until("the screenshot", () -> "图片已截取".equals(ShadowToast.getTextOfLatestToast()));
		File[] shots = new File(FileUtil.getAppRootPath(), "ScreenImage").listFiles();
		assertTrue(shots.length == 1 && shots[0].getName().endsWith(".jpg"));
		android.app.DialogFragment dialog = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("dialog");
		AppRun.idle(500);
		dialog.getDialog().findViewById(R.id.i_bt_shareimg2).performClick();
		Intent chooser = MenusTest.opened(null, 10000), send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		android.net.Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(a.getPackageName() + ".fileprovider", picture.getAuthority());
		Bitmap shared = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(picture));
		assertEquals(BitmapFactory.decodeFile(shots[0].getPath()).getWidth(), shared.getWidth());
	}

	static final String ALERTS = "[{\"id\":\"3309002001\",\"level\":\"city\",\"area\":\"330900\",\"unit\":\"舟山市气象台\",\"type\":\"台风\",\"color\":\"橙色\",\"grade\":2,"
			+ "\"icon\":\"typhoon_orange\",\"issuedMinutesAgo\":60,\"validHours\":24,\"content\":\"舟山市气象台发布台风橙色预警信号：受强台风“海葵”影响，舟山沿海风力将达10级以上。\"}]";

	/** The drawer: a typhoon of this year picked from the year's list, the warnings in force, the help pages. */
	@Test
	public void drawerMenu() throws Exception {
		TyphoonActivity a = typhoonScreen("alerts.json", ALERTS);
		a.findViewById(R.id.menu_id).performClick();
		a.findViewById(R.id.typhoon_select_id).performClick();
		until("this year's typhoons", () -> shows(a, "杜苏芮") && shows(a, "海葵("));
		ListView year = a.findViewById(R.id.listView1);
		year.performItemClick(null, 1, 0);
		until("the picked typhoon's track, the list closed", () -> shows(a, "2512号台风“杜苏芮”") && !a.findViewById(R.id.fragment_content_layout).isShown());
		a.findViewById(R.id.menu_id).performClick();
		a.findViewById(R.id.typhoon_alert_msg_id).performClick();
		until("the warnings", () -> shows(a, "舟山沿海风力将达10级以上"));
		a.findViewById(R.id.typhoon_help_id).performClick();
		assertNotNull(MenusTest.opened(HelpActivity.class, 1000));
	}

	/** The lat/lon grid's labels on the map. */
	static String labels(TyphoonActivity a) {
		StringBuilder b = new StringBuilder();
		for (Symbol y : symbols(a, "boundLayer"))
			if (y instanceof TextSymbol) b.append(((TextSymbol) y).getText().replace("\n", "")).append(' ');
		return b.toString();
	}

	/** The lat/lon grid, the typhoon seen from a long-pressed point, then from my place again. */
	@Test
	public void gridAndPlaces() throws Exception {
		TyphoonActivity a = typhoonScreen();
		a.findViewById(R.id.lat_lon_Tv).performClick();
		until("the parallels and meridians", () -> labels(a).matches(".*\\b30°N .*") && labels(a).matches(".*\\b120°E .*"));
		ModulesTest.touch(a.findViewById(R.id.map), 30.016, 122.1067, true);
		until("the typhoon seen from Zhoushan", () -> shows(a, "距您约626公里"));
		a.findViewById(R.id.location_bt).performClick();
		until("my place again", () -> shows(a, "距您约755公里"));
	}
}
