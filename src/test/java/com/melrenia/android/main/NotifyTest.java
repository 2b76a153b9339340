/*
 * Tests the app's notification-bar weather, home-screen widgets, push messages, alert
 * notifications and usage reporting against a stub weather service loaded with the data from
 * places(). Each test starts that service, drives activities, broadcasts and services through
 * Robolectric, and reads the results from the shadow notification, widget and alarm managers.
 * Services the app starts do not run by themselves here, so nextService takes the queued start and
 * runService builds and starts it at the point the app should have started one. The waiting
 * helpers poll with AppRun.idle(100) between checks until a notification or widget text reaches
 * the wanted state, and return or assert whatever state they end in.
 */
package com.melrenia.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.common.Installation;
import com.melrenia.android.main.activity.AlertInfoActivity;
import com.melrenia.android.main.activity.HomePageActivity;
import com.melrenia.android.main.activity.LoadingActivity;
import com.melrenia.android.main.activity.SettingActivity;
import com.melrenia.android.main.activity.application.WidgetProvider1;
import com.melrenia.android.main.activity.application.WidgetProvider2;
import com.melrenia.android.main.aservice.WidgetAService;
import com.melrenia.android.main.aservice.WidgetAService1;
import com.melrenia.android.main.common.ConfigHelper;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.domain.UseStatistics;
import com.melrenia.android.main.push.PushHelper;
import com.melrenia.android.main.push.PushIntentService;
import com.melrenia.android.main.receiver.NotificationWeatherReceiver;
import com.melrenia.android.main.service.LocateService;
import com.melrenia.android.main.service.SubmitService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Notification weather, home-screen widgets, push messages, alert notifications, usage statistics. */
@RunWith(AppTestRunner.class)
public class NotifyTest {
	/**
	 * HANGZHOU is shared with SettingsAccountTest, and WENZHOU's coordinates are the lat/lon given
	 * for station 58659 in stations.json below.
	 */
	static final double[] HANGZHOU = SettingsAccountTest.HANGZHOU, WENZHOU = {28.0006, 120.6994};

	/** Two places far apart, each with its own weather; two alerts at the first; one user (13800000001 / weather123). */
	static File places() throws Exception {
		// Hourly forecast JSON is a list of field names plus rows keyed by station id, and each
		// row's values follow the order of "fields".
		StringBuilder hourly = new StringBuilder("{\"fields\":[\"d\",\"hr\",\"w\",\"t\",\"rain\",\"wd\",\"wv\",\"rh\",\"vis\"],\"rows\":{\"58457\":[");
		// There are 72 rows per station, three days of 24 hours. For example, i = 30 gives day 30
		// / 24 = 1 and hour 30 % 24 = 6. The leading comma is skipped only for i = 0.
		for (int i = 0; i < 72; i++)
			hourly.append(i > 0 ? "," : "").append("[").append(i / 24).append(',').append(i % 24).append(",\"01\",13,0,\"北风\",3,60,20]");
		hourly.append("],\"58659\":[");
		for (int i = 0; i < 72; i++)
			hourly.append(i > 0 ? "," : "").append("[").append(i / 24).append(',').append(i % 24).append(",\"07\",21,1.5,\"东风\",2,92,6]");
		// The daily forecast uses the same fields-plus-rows form, with 15 days per station (d = 0
		// to 14).
		StringBuilder daily = new StringBuilder("{\"fields\":[\"d\",\"wDay\",\"wNight\",\"max\",\"min\",\"wdDay\",\"wvDay\",\"wdNight\",\"wvNight\"],\"rows\":{\"58457\":[");
		for (int d = 0; d < 15; d++)
			daily.append(d > 0 ? "," : "").append("[").append(d).append(",\"01\",\"01\",15,").append(5).append(",\"北风\",\"3级\",\"北风\",\"2级\"]");
		daily.append("],\"58659\":[");
		for (int d = 0; d < 15; d++)
			daily.append(d > 0 ? "," : "").append("[").append(d).append(",\"07\",\"08\",24,").append(18).append(",\"东风\",\"2级\",\"东风\",\"1级\"]");
		// AppRun.data takes file name and content pairs. The two appends of "]}}" close the open
		// arrays and objects of both builders. Both alerts lie in the first station's area: 330100
		// is its cityId and 330106 its adcode, so the alert tests expect two notifications there
		// and none at the second station.
		return AppRun.data(
				"stations.json", "[{\"id\":\"58457\",\"name\":\"杭州\",\"city\":\"杭州\",\"cityId\":\"330100\",\"province\":\"浙江\",\"provinceId\":\"330000\","
						+ "\"lat\":30.2741,\"lon\":120.1551,\"district\":\"西湖区\",\"adcode\":\"330106\",\"street\":\"文三路\"},"
						+ "{\"id\":\"58659\",\"name\":\"温州\",\"city\":\"温州\",\"cityId\":\"330300\",\"province\":\"浙江\",\"provinceId\":\"330000\","
						+ "\"lat\":28.0006,\"lon\":120.6994,\"district\":\"鹿城区\",\"adcode\":\"330302\",\"street\":\"人民路\"}]",
				"observations.json", "[{\"station\":\"58457\",\"weather\":\"01\",\"temp\":12.3,\"rh\":60,\"windDir\":\"北风\",\"windForce\":3,\"windSpeed\":4.1,"
						+ "\"vis\":18,\"rainToday\":0,\"pressure\":1022,\"aqi\":72,\"pm25\":50,\"feels\":10.5,\"ageMin\":5},"
						+ "{\"station\":\"58659\",\"weather\":\"07\",\"temp\":19.6,\"rh\":93,\"windDir\":\"东风\",\"windForce\":2,\"windSpeed\":2.0,"
						+ "\"vis\":5,\"rainToday\":6.2,\"pressure\":1009,\"aqi\":30,\"pm25\":15,\"feels\":20.1,\"ageMin\":5}]",
				"forecast_hourly.json", hourly.append("]}}").toString(),
				"forecast_daily.json", daily.append("]}}").toString(),
				"alerts.json", "[{\"id\":\"71\",\"level\":\"city\",\"area\":\"330100\",\"unit\":\"杭州市气象台\",\"type\":\"暴雨\",\"color\":\"黄色\",\"grade\":3,"
						+ "\"icon\":\"rainstorm_yellow\",\"issuedMinutesAgo\":40,\"validHours\":12,\"content\":\"杭州市气象台发布暴雨黄色预警信号\"},"
						+ "{\"id\":\"72\",\"level\":\"district\",\"area\":\"330106\",\"unit\":\"西湖区气象台\",\"type\":\"大风\",\"color\":\"蓝色\",\"grade\":4,"
						+ "\"icon\":\"gale_blue\",\"issuedMinutesAgo\":20,\"validHours\":12,\"content\":\"西湖区气象台发布大风蓝色预警信号\"}]",
				"users.json", "[{\"mobileNum\":\"13800000001\",\"password\":\"94da974d66f130e3373caaa3e4a5a508\"}]",
				"update.json", "{\"version\":\"0.1\",\"isForceUdate\":0,\"apk\":\"a.apk\",\"des\":\"\"}");
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static NotificationManager notifications() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The text a notification's own layout shows in the given view. */
	static String text(Notification n, int id) {
		// The notification's RemoteViews are inflated into a detached view (null parent) so the
		// text in one of its TextViews can be read.
		View v = n.contentView.apply(app(), null);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Waits until the notification with the id is posted (or, for want == false, removed). */
	static Notification waitFor(int id, boolean want) throws Exception {
		// The loop runs up to 150 rounds of 100 ms (15 s) while the presence of the notification
		// differs from want. The final state is returned either way, so a timeout comes back as
		// null when waiting for a post, or as non-null when waiting for a removal, and the
		// caller's assertion reports it.
		for (int i = 0; i < 150 && (shadowOf(notifications()).getNotification(id) != null) != want; i++) AppRun.idle(100);
		return shadowOf(notifications()).getNotification(id);
	}

	/** The next start of a service of the class that the app asked for. */
	static Intent nextService(Class<?> c) throws Exception {
		for (int i = 0; i < 20; i++) {
			Intent next;
			// This drains the queue of started-service intents. Intents for other classes are
			// taken off the queue and dropped, so a later call for those classes cannot find them.
			while ((next = shadowOf(app()).getNextStartedService()) != null)
				if (next.getComponent().getClassName().equals(c.getName())) return next;
			// When nothing matches yet, pending work is allowed to run and the queue is checked
			// again, 20 times in all before the AssertionError.
			AppRun.idle(100);
		}
		throw new AssertionError(c.getSimpleName() + " was not started");
	}

	/** Runs the next service of the class that the app started; returns its controller. */
	static <T extends android.app.Service> ServiceController<T> runService(Class<T> c) throws Exception {
		// The first start uses start id 1. The tests deliver later starts to the same controller
		// with startCommand(0, 2) and a new intent.
		return Robolectric.buildService(c, nextService(c)).create().startCommand(0, 1);
	}

	static String widgetText(int widgetId, int viewId) {
		// This reads the view the widget manager last built for that widget id, so it reflects the
		// latest update.
		View v = shadowOf(AppWidgetManager.getInstance(app())).getViewFor(widgetId);
		return ((TextView) v.findViewById(viewId)).getText().toString();
	}

	static void waitForWidget(int widgetId, int viewId, String text) throws Exception {
		// It polls for the same 15 s as waitFor, then asserts, so a timeout fails showing the
		// expected and the actual text.
		for (int i = 0; i < 150 && !widgetText(widgetId, viewId).equals(text); i++) AppRun.idle(100);
		assertEquals(text, widgetText(widgetId, viewId));
	}

	@Test
	public void notificationWeatherFollowsTheSettingsSwitch() throws Exception {
		AppRun.service(places());
		// The switch is set before the home page opens, so the page's start posts the weather
		// notification under id 4624.
		ConfigHelper.setUsingNotificationWeather(true);
		HomePageActivity home = SettingsAccountTest.home(HANGZHOU);
		Notification n = waitFor(4624, true);
		assertNotNull("the home page shows the weather in the notification bar", n);
		// The location comes from the first station's city and district, and the temperature from
		// the observed 12.3 shown as 12℃.
		assertEquals("杭州市西湖区", text(n, R.id.notifi_w_location));
		assertEquals("12℃", text(n, R.id.notifi_w_temp));

		home.findViewById(R.id.setting_tv).performClick();
		SettingActivity set = SettingsAccountTest.open(SettingActivity.class, 1000);
		View sw = set.findViewById(R.id.switch_notif_weather);
		// Turning the switch off removes the notification without any service being run.
		SettingsAccountTest.slide(sw, false);
		assertNull("off removes it", waitFor(4624, false));

		// The place is moved before the switch goes on, so the new location lookup lands on the
		// second station.
		SettingsAccountTest.place(WENZHOU);
		SettingsAccountTest.slide(sw, true);
		assertEquals("正在启动通知栏天气组件...", ShadowToast.getTextOfLatestToast());
		// Switching on only shows the toast and asks for LocateService; the notification returns
		// after that service is run by hand here.
		runService(LocateService.class);
		n = waitFor(4624, true);
		assertNotNull(n);
		assertEquals("温州市鹿城区", text(n, R.id.notifi_w_location));
		assertEquals("小雨", text(n, R.id.notifi_w_tv));
		assertEquals("明天 小雨转中雨", text(n, R.id.notifi_w_tomorrow));
		SettingsAccountTest.slide(sw, false);
		assertNull(waitFor(4624, false));
	}

	/** From Android 8 on, the system shows a notification only on a channel of the app. */
	@Test
	public void notificationWeatherIsPostedOnAChannel() throws Exception {
		AppRun.service(places());
		ConfigHelper.setUsingNotificationWeather(true);
		HomePageActivity home = SettingsAccountTest.home(HANGZHOU);
		Notification n = waitFor(4624, true);
		// Both paths that post the notification, the home page and the settings switch, must name
		// a channel. getNotificationChannel also has to find that channel registered.
		assertNotNull("the home page's names a channel", n.getChannelId());
		assertNotNull(notifications().getNotificationChannel(n.getChannelId()));

		home.findViewById(R.id.setting_tv).performClick();
		View sw = SettingsAccountTest.open(SettingActivity.class, 1000).findViewById(R.id.switch_notif_weather);
		SettingsAccountTest.slide(sw, false);
		assertNull(waitFor(4624, false));
		SettingsAccountTest.slide(sw, true);
		runService(LocateService.class);
		n = waitFor(4624, true);
		assertNotNull("the settings switch's names a channel", n.getChannelId());
		assertNotNull(notifications().getNotificationChannel(n.getChannelId()));
	}

	@Test
	public void widgetsShowTheWeatherOfTwoPlaces() throws Exception {
		AppRun.service(places());
		// The place is set before the widget exists, so the first update already shows the first
		// station.
		SettingsAccountTest.place(HANGZHOU);
		org.robolectric.shadows.ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
		// Creating the widget makes the provider ask for WidgetAService1, which runService then
		// picks up and runs.
		int small = widgets.createWidget(WidgetProvider1.class, R.layout.widget_layout1);
		ServiceController<WidgetAService1> s1 = runService(WidgetAService1.class);
		waitForWidget(small, R.id.address_id, "杭州市西湖区");
		// 13℃ is the hourly rows' temperature, while the large widget below shows the observed
		// 12.3 as 12℃.
		assertEquals("13℃", widgetText(small, R.id.temp1));
		assertEquals("5~15℃", widgetText(small, R.id.temp3));
		int large = widgets.createWidget(WidgetProvider2.class, R.layout.widget_layout2);
		ServiceController<WidgetAService> s2 = runService(WidgetAService.class);
		waitForWidget(large, R.id.address_id, "杭州市西湖区");
		assertEquals("多云\n12℃", widgetText(large, R.id.weather_temp));
		// the start the minute's alarm makes (on a five-minute mark it also reloads), then the home screen is rebuilt
		s2.withIntent(shadowOf(SettingsAccountTest.alarmFor(WidgetAService.class).operation).getSavedIntent()).startCommand(0, 2);
		AppRun.idle(100);
		// The view is rebuilt from what the widget manager holds, and must still show the place
		// and weather rather than a bare layout.
		widgets.reconstructWidgetViewAsIfPhoneWasRotated(large);
		waitForWidget(large, R.id.address_id, "杭州市西湖区");
		assertEquals("多云\n12℃", widgetText(large, R.id.weather_temp));

		SettingsAccountTest.place(WENZHOU);
		// The small widget's renew button starts WidgetAService1 again, with an isRefresh extra of
		// "a".
		widgets.getViewFor(small).findViewById(R.id.renew_bt).performClick();
		Intent renew = nextService(WidgetAService1.class);
		assertEquals("a", renew.getStringExtra("isRefresh"));
		// The renew intent goes to the already created service as start 2, not to a new instance.
		s1.withIntent(renew).startCommand(0, 2);
		waitForWidget(small, R.id.address_id, "温州市鹿城区");
		assertEquals("18~24℃", widgetText(small, R.id.temp3));
		widgets.getViewFor(large).findViewById(R.id.renew_bt).performClick();
		s2.withIntent(nextService(WidgetAService.class)).startCommand(0, 2);
		waitForWidget(large, R.id.address_id, "温州市鹿城区");
		// The observed 19.6 at the second station is shown as 20℃.
		assertEquals("小雨\n20℃", widgetText(large, R.id.weather_temp));
	}

	@Test
	public void notificationRefreshFollowsTheIntervalChoice() throws Exception {
		AppRun.service(places());
		ConfigHelper.setUsingNotificationWeather(true);
		// setup() takes the activity through create, start and resume, so its views can be
		// clicked.
		SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
		set.findViewById(R.id.rl_set_time).performClick();
		// Item 2 of the interval dialog gives a repeating alarm of 30 × 60 × 1000 = 1 800 000 ms,
		// as asserted below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		AppRun.idle(100);
		ShadowAlarmManager.ScheduledAlarm refresh = SettingsAccountTest.alarmFor(NotificationWeatherReceiver.class);
		assertEquals(30 * 60 * 1000, refresh.interval);
		// This fires the alarm's PendingIntent. If the receiver does not start LocateService,
		// runService throws after its 20 tries.
		refresh.operation.send();
		AppRun.idle(100);
		runService(LocateService.class);
		set.findViewById(R.id.rl_set_time).performClick();
		// Choosing item 5 cancels the refresh alarm altogether.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		AppRun.idle(100);
		assertNull("no refresh", SettingsAccountTest.alarmFor(NotificationWeatherReceiver.class));
	}

	@Test
	public void screenOnResumesTheNotificationRefresh() throws Exception {
		AppRun.service(places());
		ConfigHelper.setUsingNotificationWeather(true);
		SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
		set.findViewById(R.id.rl_set_time).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		AppRun.idle(100);
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		AppRun.idle(100);
		// The screen-off broadcast cancels the notification refresh alarm.
		assertNull("screen off: no refresh", SettingsAccountTest.alarmFor(NotificationWeatherReceiver.class));
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		AppRun.idle(100);
		ShadowAlarmManager.ScheduledAlarm again = SettingsAccountTest.alarmFor(NotificationWeatherReceiver.class);
		assertNotNull("screen on: the refresh again", again);
		// The same 30-minute interval comes back on screen on, so the chosen interval outlives the
		// screen being off.
		assertEquals(30 * 60 * 1000, again.interval);
	}

	@Test
	public void screenOffAndRemovalStopTheWidgetRefresh() throws Exception {
		AppRun.service(places());
		SettingsAccountTest.place(HANGZHOU);
		shadowOf(AppWidgetManager.getInstance(app())).createWidget(WidgetProvider2.class, R.layout.widget_layout2);
		ServiceController<WidgetAService> service = runService(WidgetAService.class);
		// The "4X2" store value is "1" while a WidgetProvider2 widget exists, and it is cleared
		// once the last one is disabled.
		assertEquals("1", AppConfig.getInistance(app()).getStoreValue("4X2"));
		assertNotNull(SettingsAccountTest.alarmFor(WidgetAService.class));
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		AppRun.idle(100);
		assertNull("screen off: no refresh", SettingsAccountTest.alarmFor(WidgetAService.class));
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		AppRun.idle(100);
		// On screen on, the widget alarm is set again with a 60 000 ms interval.
		assertEquals("screen on: every minute", 60 * 1000, SettingsAccountTest.alarmFor(WidgetAService.class).interval);
		// The disabled broadcast is addressed straight to the provider class, so only
		// WidgetProvider2 receives it.
		app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app(), WidgetProvider2.class));
		AppRun.idle(100);
		assertNull("the last widget removed: no refresh", SettingsAccountTest.alarmFor(WidgetAService.class));
		assertNull(AppConfig.getInistance(app()).getStoreValue("4X2"));
		service.destroy();
	}

	@Test
	public void pushedMessageOpensAlertInfo() throws Exception {
		AppRun.service(places());
		SettingsAccountTest.home(WENZHOU); // no alert there: notification 0 is the push's
		assertNotNull("the home page started the push client", PushHelper.getClientId());
		// The event carries action 10001 and a UTF-8 JSON payload, whose title and content should
		// show up in the notification and in AlertInfoActivity.
		Intent event = new Intent().putExtra("action", 10001)
				.putExtra("payload", "{\"title\":\"暴雨提醒\",\"content\":\"今夜杭州有暴雨\"}".getBytes("UTF-8"));
		// handleIntent runs the intent service's work on this thread, so the notification is
		// posted without a separately started service.
		Robolectric.buildIntentService(PushIntentService.class, event).create().handleIntent();
		Notification n = waitFor(0, true);
		assertNotNull("the push shows a notification", n);
		assertEquals("暴雨提醒", n.extras.getString(Notification.EXTRA_TITLE));
		// The notification's content PendingIntent holds the intent that opens AlertInfoActivity
		// with the pushed text.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		AlertInfoActivity alert = Robolectric.buildActivity(AlertInfoActivity.class, open).setup().get();
		String screen = AppRun.screen(alert);
		assertTrue(screen, screen.contains("暴雨提醒") && screen.contains("今夜杭州有暴雨"));
		alert.findViewById(R.id.push_start_app).performClick();
		// The push_start_app button must start LoadingActivity.
		assertEquals(LoadingActivity.class.getName(), shadowOf(alert).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void alertsAtTheHomePagesPlaceBecomeNotifications() throws Exception {
		AppRun.service(places());
		SettingsAccountTest.home(HANGZHOU);
		// Waiting for id 1 makes sure the second of the two alerts is posted before both are read.
		assertNotNull("the home page starts the alert notifications", waitFor(1, true));
		// The names are compared as sets because these assertions do not fix which alert gets id 0
		// and which gets id 1.
		assertEquals(java.util.Set.of("杭州市气象台发布暴雨黄色", "西湖区气象台发布大风蓝色"),
				java.util.Set.of(text(waitFor(0, true), R.id.warning_name), text(waitFor(1, true), R.id.warning_name)));
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Screen off must clear both alert notifications.
		assertNull("screen off clears them", waitFor(0, false));
		assertNull(waitFor(1, false));
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertNotNull("screen on loads them again", waitFor(1, true));
	}

	@Test
	public void anEndedAlertLeavesTheNotifications() throws Exception {
		AppRun.service(places());
		SettingsAccountTest.home(HANGZHOU);
		assertNotNull(waitFor(1, true));
		// This removes the second alert (the district one) from the stub service's data, so a
		// reload returns only the first.
		AppRun.service.data.mutable("alerts").remove(1);
		// two reloads: a first one may still be answered from the 15 s answer cache
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		AppRun.idle(1000);
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertNull("the reload has one alert left", waitFor(1, false));
		// The alert that remains keeps notification id 0.
		assertNotNull(shadowOf(notifications()).getNotification(0));
	}

	@Test
	public void usageIsRecordedAndSubmitted() throws Exception {
		AppRun.service(places());
		// The cleared flag lets the home page send its statistics entry, and the saved mobileNum
		// must appear in it.
		ConfigHelper.setHasSendRegistedUserStastistics(false);
		AppConfig.getInistance(app()).saveStr("mobileNum", "13800000001");
		ActivityController<HomePageActivity> home = SettingsAccountTest.start(HANGZHOU);
		// It waits up to 10 s for the first statistics entry to reach the stub service.
		for (int i = 0; i < 100 && AppRun.service.data.mutable("statistics").size() == 0; i++) AppRun.idle(100);
		JsonObject st = AppRun.service.data.mutable("statistics").get(0).getAsJsonObject();
		assertEquals(Installation.id(app()), st.get("udid").getAsString());
		assertEquals("13800000001", st.get("mobile").getAsString());

		// the home page opened a second time, then left: its place goes up, the stored uses are submitted
		home.pause().stop();
		// A new activity built from the same intent counts as a second opening of the home page.
		home = Robolectric.buildActivity(HomePageActivity.class, home.getIntent()).setup();
		AppRun.idle(1000);
		home.pause().stop().destroy();
		JsonObject user = SettingsAccountTest.user("13800000001");
		// It waits for the user's record to gain locationTime, then checks that the longitude is
		// within 0.05 degrees of Hangzhou.
		for (int i = 0; i < 100 && !user.has("locationTime"); i++) AppRun.idle(100);
		assertEquals(HANGZHOU[1], user.get("longitude").getAsDouble(), 0.05);

		Dao<UseStatistics, Integer> uses = OpenHelperManager.getHelper(app(), DatabaseHelper.class).getUseStatisticsDao();
		// Rows with channelNum 0 are the openings. There must be at least 2, because the page was
		// opened twice; more are allowed.
		long opened = uses.queryBuilder().where().eq("channelNum", 0).countOf();
		assertTrue("each opening is recorded", opened >= 2);
		runService(SubmitService.class);
		// SubmitService deletes the local rows after submitting them, and this loop waits up to 10
		// s for that.
		for (int i = 0; i < 100 && uses.countOf() > 0; i++) AppRun.idle(100);
		assertEquals("submitted, then deleted", 0, uses.countOf());
		JsonObject report = null;
		// If several reports have channelNum 0, the last one wins. Its count must equal the rows
		// counted before submitting, so the rows of one kind are folded into one report.
		for (JsonElement e : AppRun.service.data.mutable("usageReports"))
			if (e.getAsJsonObject().get("channelNum").getAsInt() == 0) report = e.getAsJsonObject();
		assertEquals("one record per kind of use, with its count", opened, report.get("count").getAsLong());
		assertEquals(Installation.id(app()), report.get("uuid").getAsString());
		assertEquals(HANGZHOU[0], report.get("latitude").getAsDouble(), 0.05);
	}
}
