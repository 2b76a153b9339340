/*
 * Exercises the app's shared network and data code under AppTestRunner. Each test loads fixture
 * data into the weather service through AppRun and calls the app's own API classes. It then checks
 * both the mapped results and the requests the service recorded. The static helpers build the
 * station and observation fixtures and the locations passed to those calls.
 */
package com.melrenia.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.location.Location;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.melrenia.android.core.clipher.Clipher;
import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.AppRun;
import com.melrenia.android.main.AppTestRunner;
import com.melrenia.android.main.api.HomePageDataApi;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.domain.BottomMenu;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.CurrentWeatherInfo;
import com.melrenia.android.main.service.SelectCityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import weatherservice.WeatherService;

/** The shared core: the SOAP client, the JSON client and the city list zip, against the stand-in service. */
@RunWith(AppTestRunner.class)
public class CoreTest {

	/**
	 * Three stations in one province. Two share city 北城 (cityId 100100) and one is 南港 (100200),
	 * each with its own coordinates and district for the nearest-station and address checks.
	 */
	static final String STATIONS = "["
			+ "{\"id\":\"10001\",\"name\":\"北城\",\"city\":\"北城\",\"cityId\":\"100100\",\"province\":\"测试\",\"provinceId\":\"100000\",\"lat\":30.0,\"lon\":120.0,\"district\":\"北区\",\"adcode\":\"100101\"},"
			+ "{\"id\":\"10002\",\"name\":\"北郊\",\"city\":\"北城\",\"cityId\":\"100100\",\"province\":\"测试\",\"provinceId\":\"100000\",\"lat\":30.3,\"lon\":120.3,\"district\":\"郊区\",\"adcode\":\"100102\"},"
			+ "{\"id\":\"20001\",\"name\":\"南港\",\"city\":\"南港\",\"cityId\":\"100200\",\"province\":\"测试\",\"provinceId\":\"100000\",\"lat\":29.0,\"lon\":121.0,\"district\":\"港区\",\"adcode\":\"100201\"}]";

	/**
	 * Builds one observation row in which only the station id, temperature and relative humidity
	 * vary.
	 */
	static String obs(String station, double temp, int rh) {
		return "{\"station\":\"" + station + "\",\"weather\":\"01\",\"temp\":" + temp + ",\"rh\":" + rh + ",\"windDir\":\"北风\",\"windForce\":2,"
				+ "\"windSpeed\":2.0,\"vis\":10.0,\"rainToday\":0.0,\"pressure\":1010.0,\"aqi\":40,\"pm25\":20}";
	}

	static Location at(double lat, double lon) {
		// Only latitude and longitude are set; the provider name is just a label.
		Location l = new Location("gps");
		l.setLatitude(lat);
		l.setLongitude(lon);
		return l;
	}

	@Test
	public void soapCallAnswersForTheNearestStationAndUnknownMethodGetsTheFault() throws Exception {
		WeatherService service = AppRun.service(AppRun.data("stations.json", STATIONS,
				"observations.json", "[" + obs("10001", 11.5, 61) + "," + obs("20001", 22.5, 82) + "]"));

		// a point beside 南港 (20001): its observation, not 北城's
		List<CurrentWeatherInfo> items = HomePageDataApi.reqestDetailCurrent(at(29.05, 121.02), "", "", "0");
		assertNotNull(items);
		// Items are keyed by type so the checks do not depend on item order.
		Map<String, String> byType = new TreeMap<>();
		for (CurrentWeatherInfo i : items) byType.put(i.getType(), i.getValue());
		assertEquals("22.5", byType.get("DryBulTemp"));
		// Humidity comes back as the fixture's 82 wrapped as "RH82%" under the type key
		// RelHumidity_NEW.
		assertEquals("RH82%", byType.get("RelHumidity_NEW"));

		// the request carries the signature a server rebuilds from the method and its parameters
		WeatherService.Request r = service.received.get(service.received.size() - 1);
		assertEquals("QueryWeatherInfoByIdAsRaster", r.soap.method);
		assertEquals("http://weather-namespace.example/meteorology/wisdom/QueryWeatherInfoByIdAsRaster", r.soap.action);
		// The signed text is the method's address followed by longitude, latitude, locationMode
		// and an empty id, in that order. Changing the parameter order or number formatting breaks
		// the match.
		String signed = "http://weather-service.example/dataservice.asmx/QueryWeatherInfoByIdAsRaster?longitude=121.02&latitude=29.05&locationMode=1&id=";
		// The expected value is recomputed with Clipher.encrypt, keyed by the request's own
		// currentTime parameter, so the check does not depend on the clock.
		assertEquals(Clipher.encrypt(signed, Long.parseLong(r.p("currentTime"))), r.p("encrypt"));

		// an address by point (FindLocation as the app calls it): the nearest station's place
		assertEquals("测试省北城市郊区", HomePageDataApi.requestAddressByLocation(at(30.28, 120.31)));

		// Counting requests before the bad call shows that the unknown method still reached the
		// service.
		int before = service.received.size();
		WebserviceBase base = HomePageDataApi.getWebserviceBase();
		base.addParams("id", "10001");
		assertNull(base.requestMethod("NoSuchMethod"));
		assertEquals("the call reached the service, which answered with its fault", before + 1, service.received.size());
	}

	@Test
	public void jsonCallMapsTheServiceRows() throws Exception {
		WeatherService service = AppRun.service(AppRun.data("menus.json", "["
				+ "{\"id\":7,\"ordernum\":0,\"code\":\"typhoon\",\"name\":\"台风\",\"isWebPage\":\"false\",\"webpageUrl\":\"\"},"
				+ "{\"id\":9,\"ordernum\":1,\"code\":\"town\",\"name\":\"小镇\",\"isWebPage\":\"true\",\"webpageUrl\":\"http://town.example/\"}]"));
		List<BottomMenu> menus = HomePageDataApi.getBottomMenus();
		// The rows come back in fixture order with their ids, names and codes, and isWebPage stays
		// the string "true" rather than a boolean.
		assertEquals(2, menus.size());
		assertEquals(Long.valueOf(7), menus.get(0).getId());
		assertEquals("台风", menus.get(0).getName());
		assertEquals("town", menus.get(1).getCode());
		assertEquals("true", menus.get(1).getIsWebPage());
		assertEquals("http://town.example/", menus.get(1).getWebpageUr1());
		// The last recorded request shows which path the JSON client called.
		assertEquals("/weather-web/api/app!bottomMenueList.action", service.received.get(service.received.size() - 1).path);
	}

	@Test
	public void cityListZipUnpacksIntoTheCityTable() throws Exception {
		AppRun.service(AppRun.data("stations.json", STATIONS));
		// Loads the city list built from STATIONS into the database through the app's own
		// installer.
		SelectCityService.installCityDatas(RuntimeEnvironment.getApplication());
		DatabaseHelper db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
		List<ChinaCity> rows = null;
		// Polls up to 100 times, 100 ms apart (about ten seconds), until rows appear. The test
		// does not assume the table is filled when installCityDatas returns.
		for (int i = 0; i < 100 && (rows == null || rows.isEmpty()); i++) {
			Thread.sleep(100);
			rows = db.getChinaCityDao().queryForAll();
		}
		// the province is the root and is not a row; its three places are, named "<city>/<district>"
		Map<String, ChinaCity> byId = new TreeMap<>();
		for (ChinaCity c : rows) byId.put(c.getCityId(), c);
		// The key set serves as the failure message, so a wrong count shows which ids arrived.
		assertEquals(byId.keySet().toString(), 3, rows.size());
		// Rows are keyed by cityId, which holds the station id. Station 10002 carries the province
		// id in stationNum, its own id as the forecast station, and the fixture's coordinates.
		ChinaCity station = byId.get("10002");
		assertEquals("北城市/郊区", station.getCityName());
		assertEquals("100000", station.getStationNum());
		assertEquals("10002", station.getForecastStationNum());
		assertEquals(30.3, station.getLatitude(), 1e-9);
		assertEquals(120.3, station.getLongitude(), 1e-9);
		// the area name (what the city search matches) is the parent's name and the place's own
		assertEquals("测试,北城市/郊区", station.getAreaName());
	}
}
