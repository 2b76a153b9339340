/*
 * Exercises the saved-city list and the city picker through the real activities. Before each test,
 * data() empties the city tables and caches and serves the sample stations with three
 * observations. Tests reach the home page from the launcher with home(), open the list by tapping
 * the page's place name, and hand each finished picker's or list's result back with receiveResult,
 * since Robolectric starts and returns nothing by itself. Checks read the list rows, the stored
 * rows from saved() and the texts of the home pager's pages, waiting with until() for the app's
 * background work.
 */
package com.melrenia.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.melrenia.android.core.common.CommonCache;
import com.melrenia.android.core.drag.DragSortListView;
import com.melrenia.android.main.activity.CityListActivity;
import com.melrenia.android.main.activity.HomePageActivity;
import com.melrenia.android.main.activity.SelectCityActivity;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.City;
import com.melrenia.android.main.domain.CurrentWeatherInfo;
import com.melrenia.android.main.service.HomePageService;
import com.melrenia.android.main.service.SelectCityService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import weatherservice.Soap;

/** Cities: the saved places (reorder, delete, pick one) and search and add, from the home page. */
@RunWith(AppTestRunner.class)
public class CitiesTest {

	/**
	 * Builds one observation JSON object; only the station id and the temperature vary between
	 * calls.
	 */
	static String obs(String station, double temp) {
		return "{\"station\":\"" + station + "\",\"weather\":\"01\",\"temp\":" + temp + ",\"rh\":70,\"windDir\":\"北风\",\"windForce\":2,"
				+ "\"windSpeed\":2.0,\"vis\":10.0,\"rainToday\":0.0,\"pressure\":1010.0,\"aqi\":40,\"pm25\":20}";
	}

	/**
	 * The sample stations (the city list zip and the hot cities are built from them), with this test's observations;
	 * no saved cities (the database helper and the caches are static, so they outlive a test).
	 */
	@Before
	public void data() throws Exception {
		// Empties both city tables and the two cache keys so a test begins with no saved city,
		// whatever an earlier test stored.
		DatabaseHelper db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
		db.clearCity();
		db.clearChinaCity();
		CommonCache.remove("citys");
		CommonCache.remove("cities");
		// The stations file is copied from the sample data into a fresh folder, so the station
		// list matches the sample while observations exist only for these three stations.
		AppRun.service(AppRun.data("stations.json", new String(Files.readAllBytes(Paths.get("stubs/weather-service/data/stations.json")), "UTF-8"),
				"observations.json", "[" + obs("58457", 11.1) + "," + obs("58459", 12.2) + "," + obs("58659", 13.3) + "]"));
	}

	static HomePageActivity home() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The privacy agreement is stored up front so the start skips the consent screen.
		app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("Agree", true).commit();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at(30.2741, 120.1551));
		Activity a = AppRun.launch();
		// Follows each activity the app starts, up to 60 rounds of 500 ms, until one is the home
		// page; if none arrives, the cast on return fails with a ClassCastException.
		for (int step = 0; step < 60 && !(a instanceof HomePageActivity); step++) {
			AppRun.idle(500);
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null)
				a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		// Gives the home page 3 s for its first weather requests.
		AppRun.idle(3000);
		return (HomePageActivity) a;
	}

	static Location at(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	static ViewPager pager(HomePageActivity home) {
		return home.findViewById(R.id.jazzyViewPager1);
	}

	/** Runs the app until the condition holds (bounded). */
	static void until(Callable<Boolean> condition) throws Exception {
		// At most 300 checks 100 ms apart, about 30 s of simulated time; when time runs out the
		// loop just ends, so the caller's next assertion reports the failure.
		for (int i = 0; i < 300 && !condition.call(); i++) AppRun.idle(100);
	}

	/** The texts of the home pager's current page. */
	static String page(HomePageActivity home) {
		ViewPager pager = pager(home);
		// instantiateItem returns the fragment the adapter already holds for that position, so
		// this reads the page being shown.
		Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
		StringBuilder sb = new StringBuilder();
		AppRun.texts(f.getView(), sb, "");
		return sb.toString();
	}

	/** The names in the saved-city list, top to bottom. */
	static List<String> rows(CityListActivity list) {
		ListView lv = list.findViewById(R.id.listView);
		List<String> out = new ArrayList<>();
		// Only the rows the ListView has laid out as child views are read, which covers the short
		// lists of these tests.
		for (int i = 0; i < lv.getChildCount(); i++) out.add(((TextView) lv.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
		return out;
	}

	/** The add button, then the city picker; the picker's result goes back to the list. */
	static SelectCityActivity picker(CityListActivity list) throws Exception {
		list.findViewById(R.id.add_id).performClick();
		// The add button starts the picker for a result; Robolectric only records it, so the
		// picker is built here from that intent.
		ShadowActivity.IntentForResult r = shadowOf(list).getNextStartedActivityForResult();
		SelectCityActivity sel = Robolectric.buildActivity(SelectCityActivity.class, r.intent).setup().get();
		AppRun.idle(1000);
		return sel;
	}

	static void back(CityListActivity list, SelectCityActivity sel) throws Exception {
		assertTrue(sel.isFinishing());
		// Hands the picker's result code and data to the list as its onActivityResult would get
		// them; the picker must have finished first, which the assertion checks.
		shadowOf(list).receiveResult(new Intent(list, SelectCityActivity.class), shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
		AppRun.idle(300);
	}

	static List<String> search(SelectCityActivity sel, String text) throws Exception {
		ListView results = sel.findViewById(R.id.search_result_listview);
		// A search counts as done when the results list gets a new adapter, so the old one is kept
		// for comparison.
		Object before = results.getAdapter();
		((EditText) sel.findViewById(R.id.editText1)).setText(text);
		until(() -> results.getAdapter() != before);
		List<String> out = new ArrayList<>();
		for (int i = 0; results.getAdapter() != null && i < results.getAdapter().getCount(); i++) out.add((String) results.getAdapter().getItem(i));
		return out;
	}

	/** A finger on the middle of a view, as the list sees it. */
	static void touch(View list, int action, View on) {
		int[] a = new int[2], b = new int[2];
		list.getLocationInWindow(a);
		on.getLocationInWindow(b);
		// Coordinates are relative to the list: with the list at window y 100 and a 60-px-high
		// target at y 220, the event lands at y 220 − 100 + 30 = 150.
		MotionEvent e = MotionEvent.obtain(0, 0, action, b[0] - a[0] + on.getWidth() / 2f, b[1] - a[1] + on.getHeight() / 2f, 0);
		list.dispatchTouchEvent(e);
		e.recycle();
	}

	static List<String> saved() throws Exception {
		List<String> out = new ArrayList<>();
		// Each stored City is read through the DAO and reported by its area name.
		for (City c : OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getCityDao().queryForAll())
			out.add(c.getAreaName());
		return out;
	}

	/** The home page's request for the city list. */
	ShadowActivity.IntentForResult request;

	/** The place name at the top of the home page: the city list. */
	CityListActivity cityList(HomePageActivity home) throws Exception {
		// Taps the place name on the current home page, which starts the city list for a result;
		// the request is kept in the field so a test can send the list's result back to the home
		// page.
		Fragment f = (Fragment) pager(home).getAdapter().instantiateItem(pager(home), pager(home).getCurrentItem());
		f.getView().findViewById(R.id.center_id).performClick();
		request = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(CityListActivity.class.getName(), request.intent.getComponent().getClassName());
		CityListActivity list = Robolectric.buildActivity(CityListActivity.class, request.intent).setup().get();
		// The rows come from a background load, so the list is returned only once it has some.
		until(() -> !rows(list).isEmpty());
		return list;
	}

	@Test
	public void aCityFoundBySearchIsAddedAfterTheCurrentPlaceAndGetsItsHomePage() throws Exception {
		HomePageActivity home = home();
		// A first start with no saved city has one page, the current place.
		assertEquals(1, pager(home).getAdapter().getCount());
		CityListActivity list = cityList(home);
		assertEquals(List.of("当前"), rows(list));

		SelectCityActivity sel = picker(list);
		// Typing alone triggers the search; its one match is the district in province,
		// city/district form.
		assertEquals(List.of("浙江,杭州市/萧山区"), search(sel, "萧山"));
		shadowOf((ListView) sel.findViewById(R.id.search_result_listview)).performItemClick(0);
		back(list, sel);
		assertEquals(List.of("当前", "浙江,杭州市/萧山区"), rows(list));

		list.findViewById(R.id.back_id).performClick();
		assertTrue(list.isFinishing());
		// The home page gets the list's result as if the list had returned to it, which makes it
		// store the cities and rebuild its pager.
		shadowOf(home).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		until(() -> saved().size() == 2 && page(home).contains("杭州站实况"));
		assertEquals(List.of("当前", "浙江,杭州市/萧山区"), saved());
		assertEquals(2, pager(home).getAdapter().getCount());
		// After the city is added the pager stays on the current place at position 0.
		assertEquals(0, pager(home).getCurrentItem());
		assertTrue(page(home), page(home).contains("杭州站实况"));
		pager(home).setCurrentItem(1);
		until(() -> page(home).contains("萧山站实况"));
		assertTrue(page(home), page(home).contains("萧山站实况"));
		View saved = ((Fragment) pager(home).getAdapter().instantiateItem(pager(home), 1)).getView();
		// The saved district's page shows its city in the title field and the district in the
		// field below.
		assertEquals("the saved city's title", "杭州 · ", ((TextView) saved.findViewById(R.id.address_city)).getText().toString());
		assertEquals("萧山区", ((TextView) saved.findViewById(R.id.address_t)).getText().toString());
	}

	/** A slow network at the first start: the place name tapped before the app has saved the current place opens an empty list. */
	@Test
	public void theListOpenedBeforeTheCurrentPlaceIsSavedLoadsEmptyAndStaysUsable() throws Exception {
		CountDownLatch slow = new CountDownLatch(1);
		// The handler given for this SOAP operation waits on the latch before answering with
		// Soap.empty, so the home page's weather request stays pending while the list opens.
		AppRun.service.soap("QueryWeatherInfoByIdAsRaster", (r, d) -> { slow.await(); return Soap.empty(r); });
		CityListActivity list = cityList(home());
		// With the request still pending the list loads empty and shows no lasting loading text.
		assertEquals(List.of(), rows(list));
		assertFalse(AppRun.screen(list), AppRun.screen(list).contains("正在读取数据..."));
		list.findViewById(R.id.back_id).performClick();
		// Going back with nothing selected is refused with this toast; only then is the latch
		// released so the blocked answer can complete.
		assertEquals("至少需要选中一个城市,或勾选当前位置", ShadowToast.getTextOfLatestToast());
		slow.countDown();
	}

	@Test
	public void savedCitiesAreReorderedAndDeletedAndATapShowsThatCityOnTheHomePager() throws Exception {
		// saved before: the current place and two cities found by search
		com.melrenia.android.main.dao.CityDao dao = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getCityDao();
		// The current place is stored as a row named 当前 with coordinates and no city id.
		City current = new City();
		current.setAreaName("当前");
		current.setLatitude(30.2741);
		current.setLongitude(120.1551);
		dao.create(current);
		// city() puts its fourth argument into the station id field.
		dao.create(city("杭州,萧山", "萧山", "58459", "330100", 30.162, 120.2643));
		dao.create(city("浙江,温州", "温州", "330300", "330000", 27.9938, 120.6994));
		HomePageActivity home = home();
		CityListActivity list = cityList(home);
		assertEquals(List.of("当前", "杭州,萧山", "浙江,温州"), rows(list));

		DragSortListView lv = list.findViewById(R.id.listView);
		// Grabs the third row's drag handle, moves onto the second row and lets go, which swaps
		// the last two cities.
		touch(lv, MotionEvent.ACTION_DOWN, lv.getChildAt(2).findViewById(R.id.drag_handle));
		touch(lv, MotionEvent.ACTION_MOVE, lv.getChildAt(1));
		touch(lv, MotionEvent.ACTION_UP, lv.getChildAt(1));
		AppRun.idle(300);
		assertEquals(List.of("当前", "浙江,温州", "杭州,萧山"), rows(list));
		// each row gets its own background back after the drag
		for (int i = 0; i < lv.getChildCount(); i++) {
			android.graphics.drawable.Drawable bg = lv.getChildAt(i).getBackground();
			assertTrue("row " + i + ": " + bg, bg instanceof android.graphics.drawable.ColorDrawable
					&& ((android.graphics.drawable.ColorDrawable) bg).getColor() == list.getResources().getColor(R.color.white));
		}

		// A tap, down then up, on the third row's remove control deletes that city from the list.
		View remove = lv.getChildAt(2).findViewById(R.id.click_remove);
		touch(lv, MotionEvent.ACTION_DOWN, remove);
		touch(lv, MotionEvent.ACTION_UP, remove);
		AppRun.idle(300);
		assertEquals(List.of("当前", "浙江,温州"), rows(list));
		// The location checkbox stays checked while the current-place row remains.
		assertTrue(((android.widget.CheckBox) list.findViewById(R.id.isLocation)).isChecked());

		shadowOf(lv).performItemClick(1);
		assertTrue(list.isFinishing());
		// Tapping a row finishes the list with that row's index as cityPosition, here 1 for the
		// remaining saved city.
		assertEquals(1, shadowOf(list).getResultIntent().getIntExtra("cityPosition", -1));
		shadowOf(home).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		until(() -> saved().size() == 2 && page(home).contains("温州站实况"));
		assertEquals(List.of("当前", "浙江,温州"), saved());
		assertEquals(2, pager(home).getAdapter().getCount());
		// The home pager then shows the tapped city at position 1, and the current place is still
		// reachable at 0.
		assertEquals(1, pager(home).getCurrentItem());
		assertTrue(page(home), page(home).contains("温州站实况"));
		pager(home).setCurrentItem(0);
		until(() -> page(home).contains("杭州站实况"));
		assertTrue(page(home), page(home).contains("杭州站实况"));
	}

	/** The cells of a group of the city picker (the city, then its districts), as its grid shows them. */
	static List<TextView> cells(SelectCityActivity sel, int group) {
		ExpandableListView groups = sel.findViewById(R.id.expandableListView1);
		// getChildView builds a fresh child view for the group; its grid holds the city followed
		// by its districts, and each cell is rendered through the grid's adapter to read its text.
		GridView grid = groups.getExpandableListAdapter().getChildView(group, 0, true, null, groups).findViewById(R.id.gridView1);
		List<TextView> out = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) out.add(grid.getAdapter().getView(i, null, grid).findViewById(R.id.city_id));
		return out;
	}

	@Test
	public void aDistrictPickedInTheProvincesCityGroupsIsAdded() throws Exception {
		CityListActivity list = cityList(home());
		SelectCityActivity sel = picker(list);
		ExpandableListView groups = sel.findViewById(R.id.expandableListView1);
		// The groups fill from a background load, so the test waits for at least one.
		until(() -> groups.getExpandableListAdapter().getGroupCount() > 0);
		assertEquals("杭州市", ((AreaName) groups.getExpandableListAdapter().getGroup(0)).getName());
		List<String> names = new ArrayList<>();
		for (TextView cell : cells(sel, 0)) names.add(cell.getText().toString());
		assertEquals(List.of("杭州市", "西湖区", "萧山区", "余杭区"), names);
		// Index 2 of the cells is 萧山区, which the picker adds and then finishes.
		cells(sel, 0).get(2).performClick();
		until(sel::isFinishing);
		back(list, sel);
		assertEquals(List.of("当前", "浙江,杭州市/萧山区"), rows(list));
	}

	/** Data with only two city seats among the stations: the picker opens with its six hot cities, and a district's picks it. */
	@Test
	public void thePickersSixHotCitiesAlsoWithTwoCitySeats() throws Exception {
		JsonArray stations = new JsonArray();
		for (JsonElement s : JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/weather-service/data/stations.json")), "UTF-8")).getAsJsonArray())
			if (s.getAsJsonObject().get("cityId").getAsString().matches("330[12]00")) stations.add(s);
		AppRun.service(AppRun.data("stations.json", stations.toString(), "observations.json", "[" + obs("58457", 11.1) + "]"));
		CityListActivity list = cityList(home());
		SelectCityActivity sel = picker(list);
		List<String> hot = new ArrayList<>();
		for (int id : new int[] {R.id.shs_id, R.id.ncs_id, R.id.fzs_id, R.id.hfs_id, R.id.njs_id, R.id.jns_id})
			hot.add(((TextView) sel.findViewById(id)).getText().toString());
		// The six hot-city buttons still show six names, 杭州 twice, in the order listed.
		assertEquals(List.of("杭州", "宁波", "萧山", "余杭", "慈溪", "杭州"), hot);
		// The third hot button, reading 萧山, adds the same district the search finds.
		sel.findViewById(R.id.fzs_id).performClick();
		until(sel::isFinishing);
		back(list, sel);
		assertEquals(List.of("当前", "浙江,杭州市/萧山区"), rows(list));
	}

	static City city(String areaName, String name, String id, String parentId, double lat, double lon) {
		City c = new City();
		c.setAreaName(areaName);
		c.setCityName(name);
		c.setCityId(id);
		c.setStationId(parentId);
		c.setLatitude(lat);
		c.setLongitude(lon);
		return c;
	}

	@Test
	public void searchMatchesPlaceNamesAndProvinceButtonsPickTheirCity() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Installs the city tables directly, without the home page, then polls in real time up to
		// 100 times at 100 ms for the China city table to fill.
		SelectCityService.installCityDatas(app);
		DatabaseHelper db = OpenHelperManager.getHelper(app, DatabaseHelper.class);
		for (int i = 0; i < 100 && db.getChinaCityDao().queryForAll().isEmpty(); i++) Thread.sleep(100);
		// This list is built with no intent and no current-place row, so its rows show only the
		// picked cities.
		CityListActivity list = Robolectric.buildActivity(CityListActivity.class).setup().get();
		SelectCityActivity sel = picker(list);

		// an empty field finds nothing and says so
		sel.findViewById(R.id.search_bt).performClick();
		// Gives the empty search 500 ms to show its toast and hide the results list.
		AppRun.idle(500);
		assertEquals("请输入城市名称", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, sel.findViewById(R.id.search_result_listview).getVisibility());
		// a name matches the places it names (a city: each of its places)
		assertEquals(List.of("浙江,杭州市/西湖区", "浙江,杭州市/萧山区", "浙江,杭州市/余杭区"), search(sel, "杭州"));
		assertEquals(List.of("浙江,杭州市/萧山区"), search(sel, "萧山"));
		shadowOf((ListView) sel.findViewById(R.id.search_result_listview)).performItemClick(0);
		back(list, sel);

		// a city button of the province picks that city
		sel = picker(list);
		SelectCityActivity picker = sel;
		// The 温州 button picks that city's district in one tap, after which the picker finishes.
		picker.findViewById(R.id.wz_id).performClick();
		until(picker::isFinishing);
		back(list, sel);
		assertEquals(List.of("浙江,杭州市/萧山区", "浙江,温州市/鹿城区"), rows(list));
	}

	@Test
	public void homePagesLoadingAtOnceEachGetTheirOwnCity() throws Exception {
		List<String> hangzhou = new ArrayList<>(), wenzhou = new ArrayList<>();
		// points no other test asks for (the SOAP client keeps answers for 15 s)
		HomePageService.requestData(at(30.2801, 120.1601), "1", "", "", true, "", "", listener(hangzhou));
		// Both requests run at once; each listener must get exactly one current weather, from its
		// own station.
		HomePageService.requestData(at(27.9901, 120.7001), "1", "", "", true, "", "", listener(wenzhou));
		until(() -> !hangzhou.isEmpty() && !wenzhou.isEmpty());
		// A second entry or another station's name here would mean an answer reached the wrong
		// page's listener.
		assertEquals(1, hangzhou.size());
		assertTrue(hangzhou.get(0), hangzhou.get(0).endsWith("杭州站实况"));
		assertEquals(1, wenzhou.size());
		assertTrue(wenzhou.get(0), wenzhou.get(0).endsWith("温州站实况"));
	}

	/** A page's listener that notes the observation time and station of each current weather it gets. */
	static HomePageService.HomePageServiceListener listener(List<String> into) {
		// A dynamic proxy implements the listener: only onCurrentInfo is acted on, and every call
		// returns null.
		return (HomePageService.HomePageServiceListener) Proxy.newProxyInstance(CitiesTest.class.getClassLoader(),
				new Class<?>[] {HomePageService.HomePageServiceListener.class}, (proxy, m, args) -> {
					// Records the value of each item whose type is DataTime; the assertions expect
					// it to end with the station's observation label.
					if (m.getName().equals("onCurrentInfo") && args[0] != null)
						for (CurrentWeatherInfo i : (List<CurrentWeatherInfo>) args[0]) if ("DataTime".equals(i.getType())) into.add(i.getValue());
					return null;
				});
	}
}
