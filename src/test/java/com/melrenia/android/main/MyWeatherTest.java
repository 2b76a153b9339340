package com.melrenia.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.esri.android.map.MapView;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.main.activity.HomePageActivity;
import com.melrenia.android.myweatherplugin.MyWeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import weatherservice.WeatherService;

/** The myweather module opened from the home page's drawer tile, on records made for it: point details, ranking, radar loop, screenshot. */
@RunWith(AppTestRunner.class)
public class MyWeatherTest {
	static final String STATIONS = "[{\"id\":\"58457\",\"name\":\"杭州\",\"city\":\"杭州\",\"cityId\":\"330100\",\"province\":\"浙江\","
			+ "\"provinceId\":\"330000\",\"lat\":30.2741,\"lon\":120.1551,\"district\":\"西湖区\",\"adcode\":\"330106\",\"street\":\"文三路\"},"
			+ "{\"id\":\"58562\",\"name\":\"宁波\",\"city\":\"宁波\",\"cityId\":\"330200\",\"province\":\"浙江\",\"provinceId\":\"330000\","
			+ "\"lat\":29.8683,\"lon\":121.544,\"district\":\"海曙区\",\"adcode\":\"330203\",\"street\":\"中山西路\"}]";
	/** Hangzhou now and one and two hours ago; Ningbo now. */
	static final String OBSERVATIONS = "[" + obs("58457", 17.5, 8, 0.0) + "," + obs("58457", 16.0, 68, 0.0) + "," + obs("58457", 14.5, 128, 0.0) + ","
			+ obs("58562", 21.5, 8, 2.1) + "]";
	static final String DAILY = "{\"fields\":[\"d\",\"wDay\",\"wNight\",\"max\",\"min\",\"wdDay\",\"wvDay\",\"wdNight\",\"wvNight\"],\"rows\":{\"58457\":["
			+ "[0,\"01\",\"07\",24,15,\"东风\",\"2级\",\"东风\",\"1级\"],[1,\"07\",\"07\",22,16,\"北风\",\"3级\",\"北风\",\"2级\"]]}}";
	static final String PRODUCTS = "{\"groups\":[{\"name\":\"实况\",\"code\":\"monitor\",\"sub\":[{\"name\":\"气温\",\"code\":\"wd\",\"type\":\"aws/t\","
			+ "\"datatype\":\"aws/t\",\"subtype\":\"binary1\",\"element\":\"temp\",\"unit\":\"℃\",\"intervalMin\":60,\"count\":3,\"delayMin\":10,"
			+ "\"rankingUrl\":\"temp\",\"rankingUrlNew\":\"http://www.weather-portal.example/rank/url.xml?type=temp\","
			+ "\"legend\":[[0,\"0,128,255\",\"零度\"],[15,\"0,200,120\",\"十五度\"],[20,\"255,160,0\",\"二十度\"]]},"
			+ "{\"name\":\"雷达\",\"code\":\"Radar\",\"type\":\"lonlat/href\"}]},"
			+ "{\"name\":\"预警\",\"code\":\"alert\",\"type\":\"Binary/Alarm\"},{\"name\":\"预报\",\"code\":\"forecast\",\"sub\":["
			+ "{\"name\":\"24小时\",\"code\":\"24Hours\",\"sub\":[{\"name\":\"逐时气温\",\"code\":\"t\",\"type\":\"forecast/t\",\"datatype\":\"t\",\"lineMethod\":\"syb\","
			+ "\"element\":\"temp\",\"unit\":\"℃\",\"intervalMin\":60,\"count\":3,\"delayMin\":10,\"legend\":[[0,\"0,128,255\",\"零度\"]]}]},"
			+ "{\"name\":\"7天\",\"code\":\"7Days\",\"sub\":[{\"name\":\"最高气温\",\"code\":\"tmax\",\"type\":\"OCF/T\",\"datatype\":\"OCF_TMax24\",\"lineMethod\":\"ryb\","
			+ "\"msgMethod\":\"tmax\",\"element\":\"temp\",\"unit\":\"℃\",\"intervalMin\":1440,\"count\":2,\"delayMin\":10,\"legend\":[[0,\"0,128,255\",\"零度\"]]}]}]}]}";

	static String obs(String station, double temp, int ageMin, double rain) {
		return "{\"station\":\"" + station + "\",\"weather\":\"01\",\"temp\":" + temp + ",\"rh\":64,\"windDir\":\"北风\",\"windForce\":3,"
				+ "\"windSpeed\":" + (temp / 4) + ",\"vis\":9.0,\"rainToday\":" + rain + ",\"pressure\":1015.0,\"aqi\":42,\"pm25\":25,\"ageMin\":" + ageMin + "}";
	}

	/** The home page on the module's records, then MyWeather from its drawer tile. */
	static MyWeatherActivity open() throws Exception {
		HomePageActivity home = MenusTest.home(AppRun.data("stations.json", STATIONS, "observations.json", OBSERVATIONS,
				"forecast_hourly.json", ModulesTest.HOURLY, "forecast_daily.json", DAILY, "products.json", PRODUCTS,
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
		MyWeatherActivity a = open();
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
		a.findViewById(R.id.forecast_7day).performClick();
		ModulesTest.until("the day's highest temperature", () -> ModulesTest.shows(a, "最高气温:24℃"));
		assertTrue(AppRun.screen(a), AppRun.screen(a).matches("(?s).*\\d+月\\d+日周.\\n  24℃.*"));
	}

	/** The ranking from the side menu: the stations by temperature; a city tapped there is outlined on the map. */
	@Test
	public void rankingListsTheStationsAndShowsATappedCity() throws Exception {
		MyWeatherActivity a = open();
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

	/** The radar's frames played: each frame's picture of the map's box is fetched and the gallery shows them. */
	@Test
	public void radarAnimationPlaysTheFramesOfTheMapsBox() throws Exception {
		MyWeatherActivity a = open();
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

	/** The screenshot button: the map and legend saved as a picture, shown in the share dialog and sent through the FileProvider. */
	@Test
	public void screenshotIsSavedAndShared() throws Exception {
		MyWeatherActivity a = open();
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
