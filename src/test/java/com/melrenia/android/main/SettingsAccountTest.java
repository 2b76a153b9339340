/*
 * Drives the settings screen and the register, log-in, password-reset and log-out screens under
 * Robolectric, and checks the results in the app and in the WeatherService held by AppRun. Every
 * test first calls AppRun.service with NotifyTest.places(). Some tests build an activity directly.
 * Others go through start, which stores consent, grants permissions, places the device and
 * launches the app. The helpers next and open then follow the screens the app starts by idling the
 * main looper in 100 ms steps. Other helpers read state back from the service: the requests it
 * received, the SMS codes it issued and the users it holds.
 */
package com.melrenia.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.activity.HomePageActivity;
import com.melrenia.android.main.activity.LoginActivity;
import com.melrenia.android.main.activity.ModifyPasswordActivity;
import com.melrenia.android.main.activity.RegisterActivity;
import com.melrenia.android.main.activity.SetAttentionActivity;
import com.melrenia.android.main.activity.SettingActivity;
import com.melrenia.android.main.aservice.WidgetAService;
import com.melrenia.android.main.aservice.WidgetAService1;
import com.melrenia.android.main.common.RadomCode;
import com.melrenia.android.main.push.PushHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import weatherservice.WeatherService;

/** The settings screen, and register / log in / reset password / log out. */
@RunWith(AppTestRunner.class)
public class SettingsAccountTest {
	/**
	 * Latitude then longitude in degrees, read by place as p[0] and p[1].
	 */
	static final double[] HANGZHOU = {30.2741, 120.1551};

	/** The next screen of the given class that the app opens within the given time, or null. */
	static Intent next(Class<?> c, long ms) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Idles in 100 ms rounds, so ms is rounded up to the next multiple of 100: ms = 1000 gives
		// 10 rounds, and ms = 0 gives none and returns null at once.
		for (long t = 0; t < ms; t += 100) {
			AppRun.idle(100);
			Intent i;
			// Each round drains every queued start. Starts of other classes are consumed and
			// dropped, so a later call looking for them will not find them.
			while ((i = shadowOf(app).getNextStartedActivity()) != null)
				if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
		}
		// Reached only when the whole wait passes without a start of class c.
		return null;
	}

	/**
	 * Fails the test when no start of c comes within ms, otherwise builds that activity from the
	 * app's own intent and runs it through setup.
	 */
	static <T extends Activity> T open(Class<T> c, long ms) throws Exception {
		Intent i = next(c, ms);
		assertNotNull(c.getSimpleName() + " opens", i);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Puts the device at the place. */
	static Location place(double[] p) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(p[0]);
		l.setLongitude(p[1]);
		l.setTime(System.currentTimeMillis());
		Application app = RuntimeEnvironment.getApplication();
		// Hands the fix to the shadow LocationManager, so the app finds it as a GPS location when
		// it next asks.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		return l;
	}

	/** The app from its launcher (consent given) with the device at the place, up to its home page. */
	static ActivityController<HomePageActivity> start(double[] p) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the "Agree" flag under "privacy" (the one StartTest sees
		// set by agreeing) is in place before the launch below.
		app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("Agree", true).commit();
		// Granted up front, so the launch does not stop at permission requests.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Placed before the launch, so the start already sees Hangzhou or whatever place is given.
		place(p);
		AppRun.launch();
		// Waits up to 20 s of idled time for the launcher to reach the home page.
		Intent i = next(HomePageActivity.class, 20000);
		assertNotNull("the home page opens", i);
		ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class, i).setup();
		// An extra second of idling lets the home page finish the work it queued during setup.
		AppRun.idle(1000);
		return home;
	}

	static HomePageActivity home(double[] p) throws Exception {
		return start(p).get();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Slides a WiperSwitch as a finger would: down and up at its left (off) or right (on) end. */
	static void slide(View sw, boolean on) {
		// Touches 1 px in from the chosen end at half height. A 100 px wide switch is touched at x
		// = 99 for on and x = 1 for off, with down at 0 ms and up at 50 ms and no move in between.
		float x = on ? sw.getWidth() - 1 : 1, y = sw.getHeight() / 2f;
		sw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		sw.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	static boolean isOn(View sw) {
		// Reads the switch's private field nowChoose by reflection, because the test goes by that
		// field rather than by any drawn state.
		return ReflectionHelpers.getField(sw, "nowChoose");
	}

	/** Waits until the latest toast reads the text. */
	static void toast(String text) throws Exception {
		// Polls up to 100 rounds of 100 ms, 10 s in all, then asserts, so a timeout reports the
		// last toast's text.
		for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) AppRun.idle(100);
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	static int requests(String method) {
		int n = 0;
		// Only SOAP requests are counted, and only those whose method matches exactly. Requests
		// with no soap part are skipped.
		for (WeatherService.Request r : AppRun.service.received) if (r.soap != null && method.equals(r.soap.method)) n++;
		return n;
	}

	/** The latest SMS code the service issued to the phone. */
	static String smsCode(String phone) {
		String code = null;
		// Keeps overwriting with each match, so the last matching entry in signCodes wins. Returns
		// null when the phone has none.
		for (JsonElement e : AppRun.service.data.mutable("signCodes")) {
			JsonObject o = e.getAsJsonObject();
			if (phone.equals(o.get("mobileNum").getAsString())) code = o.get("code").getAsString();
		}
		return code;
	}

	static JsonObject user(String phone) {
		// Returns the first user whose mobileNum matches, or null.
		for (JsonElement e : AppRun.service.data.mutable("users"))
			if (phone.equals(e.getAsJsonObject().get("mobileNum").getAsString())) return e.getAsJsonObject();
		return null;
	}

	static ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> service) {
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// Matches each alarm by the class named in its PendingIntent's saved intent. Alarms
		// without an operation are skipped, and the first match is returned.
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
			if (a.operation != null && service.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) return a;
		return null;
	}

	@Test
	public void settingsFromTheDrawerAreKeptAcrossRestarts() throws Exception {
		AppRun.service(NotifyTest.places());
		HomePageActivity home = home(HANGZHOU);
		click(home, R.id.setting_tv);
		SettingActivity set = open(SettingActivity.class, 1000);
		assertTrue(AppRun.screen(set).contains("设置中心"));
		assertEquals("登录", ((TextView) set.findViewById(R.id.logoff_bt)).getText().toString());
		// Checks the first-run defaults before changing anything: update check on, alert voice
		// off.
		View update = set.findViewById(R.id.switch_update), voice = set.findViewById(R.id.switch_alerm_voice_tip);
		assertTrue("update check starts on", isOn(update));
		assertFalse("alert voice starts off", isOn(voice));
		slide(update, false);
		slide(voice, true);

		click(set, R.id.rl_set_time);
		AlertDialog times = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("选择间隔时间", shadowOf(times).getTitle().toString());
		// Item 3 of the interval list is one hour, 3 600 000 ms, set as the repeat of both widget
		// services' alarms.
		shadowOf(times).clickOnItem(3);
		assertEquals("1小时", ((TextView) set.findViewById(R.id.update_time_space)).getText().toString());
		assertEquals(60 * 60 * 1000, alarmFor(WidgetAService1.class).interval);
		assertEquals(60 * 60 * 1000, alarmFor(WidgetAService.class).interval);

		// Without a login, the focus-points button shows a toast and sends the user to
		// LoginActivity instead.
		click(set, R.id.set_bt);
		assertEquals("请先注册登录", ShadowToast.getTextOfLatestToast());
		assertNotNull("focus points need a login first", next(LoginActivity.class, 200));
		set.finish();

		// A fresh SettingActivity shows whether the choices were stored rather than only held in
		// the old screen.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertFalse(isOn(again.findViewById(R.id.switch_update)));
		assertTrue(isOn(again.findViewById(R.id.switch_alerm_voice_tip)));
		assertEquals("1小时", ((TextView) again.findViewById(R.id.update_time_space)).getText().toString());
		// With the voice switch slid on, the stored value of alerm_voice_tip_switch is the string
		// "0".
		assertEquals("0", AppConfig.getInistance(again).getStoreValue("alerm_voice_tip_switch"));
		// Counts update.txt fetches so far; the first start made at least one.
		int checks = updateChecks();
		assertTrue("the start checked for an update", checks > 0);
		// A second start of the home page from the same intent, now with the update check off.
		Robolectric.buildActivity(HomePageActivity.class, home.getIntent()).setup();
		AppRun.idle(2000);
		assertEquals("update check off: the next start does not check", checks, updateChecks());
	}

	static int updateChecks() {
		int n = 0;
		// Update checks are plain requests, matched by their path's suffix rather than by a SOAP
		// method.
		for (WeatherService.Request r : AppRun.service.received) if (r.path.endsWith("APKupdate/update.txt")) n++;
		return n;
	}

	@Test
	public void intervalChoicesSetTheWidgetRefresh() throws Exception {
		AppRun.service(NotifyTest.places());
		SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(set, R.id.rl_set_time);
		// Item 0 is five minutes: 5 × 60 × 1000 = 300 000 ms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(5 * 60 * 1000, alarmFor(WidgetAService1.class).interval);
		assertEquals(5 * 60 * 1000, alarmFor(WidgetAService.class).interval);
		click(set, R.id.rl_set_time);
		// Item 5 is no updating. The alarms stay but with interval 0, so each fires once and does
		// not repeat, and refreshWidgetNum is stored as "0".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		assertEquals("不更新", ((TextView) set.findViewById(R.id.update_time_space)).getText().toString());
		assertEquals("one refresh now, none repeated", 0, alarmFor(WidgetAService1.class).interval);
		assertEquals(0, alarmFor(WidgetAService.class).interval);
		assertEquals("0", AppConfig.getInistance(set).getStoreValue("refreshWidgetNum"));
	}

	@Test
	public void registerLogInAndLogOut() throws Exception {
		AppRun.service(NotifyTest.places());
		HomePageActivity home = home(HANGZHOU);
		// Before any login, the drawer shows the log-in prompt in place of a name.
		assertEquals("请登录", ((TextView) home.findViewById(R.id.main_menu_tv_name)).getText().toString());
		click(home, R.id.user_login);
		RegisterActivity reg = open(RegisterActivity.class, 1000);
		type(reg, R.id.phone_num, "13900000002");
		// Asks the service to issue a code; smsCode then reads the issued code from the service's
		// signCodes.
		click(reg, R.id.code_bt);
		toast("验证码已发送，请注意查收");
		type(reg, R.id.code_edit, smsCode("13900000002"));
		type(reg, R.id.password_et, "rain2024");
		type(reg, R.id.password_et_conf, "rain2024");
		click(reg, R.id.regiter_bt);
		toast("注册成功");

		// A successful registration opens the log-in screen with the new phone number already
		// filled in.
		LoginActivity login = open(LoginActivity.class, 1000);
		assertEquals("13900000002", ((EditText) login.findViewById(R.id.phone_num)).getText().toString());
		AppRun.idle(1000);
		type(login, R.id.password_et, "rain2024");
		click(login, R.id.login_bt);
		toast("登录成功");
		assertTrue(login.isFinishing());
		JsonObject u = user("13900000002");
		// The log-in sends the push client id and the device's place, and the service stores both
		// on the user; latitude is checked within 0.05°.
		assertEquals(PushHelper.getClientId(), u.get("clientId").getAsString());
		assertEquals(HANGZHOU[0], u.get("latitude").getAsDouble(), 0.05);
		assertEquals("13900000002", AppConfig.getInistance(login).getStoreValue("mobileNum"));

		SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("注销", ((TextView) set.findViewById(R.id.logoff_bt)).getText().toString());
		click(set, R.id.set_bt);
		assertNotNull("logged in, focus points open", next(SetAttentionActivity.class, 200));
		// Log-out asks for confirmation naming the phone. In this dialog the negative button is
		// the one that logs out, and it clears mobileNum to "".
		click(set, R.id.logoff_bt);
		AlertDialog bye = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您是否确定注销'13900000002'?", shadowOf(bye).getMessage().toString());
		bye.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppRun.idle(100);
		assertEquals("登录", ((TextView) set.findViewById(R.id.logoff_bt)).getText().toString());
		assertEquals("", AppConfig.getInistance(set).getStoreValue("mobileNum"));
	}

	@Test
	public void loginAsksForTheCaptchaAfterThreeFailures() throws Exception {
		AppRun.service(NotifyTest.places());
		place(HANGZHOU);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AppRun.idle(1000);
		View captcha = login.findViewById(R.id.code_layout);
		type(login, R.id.phone_num, "13800000001");
		for (int i = 1; i <= 3; i++) {
			// The captcha row stays hidden through the first three failed attempts and appears
			// only after the third.
			assertEquals(View.INVISIBLE, captcha.getVisibility());
			type(login, R.id.password_et, "wrong" + i);
			click(login, R.id.login_bt);
			toast("手机号码或密码错误");
			// Clears the toast so the next round's wait cannot match the previous round's
			// identical toast.
			ShadowToast.reset();
		}
		assertEquals(View.VISIBLE, captcha.getVisibility());
		type(login, R.id.password_et, "weather123");
		click(login, R.id.login_bt);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.radom_code, "????");
		click(login, R.id.login_bt);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A missing or wrong captcha is refused on the device, so the Login count stays at the
		// three failed attempts.
		assertEquals("no request without the right captcha", 3, requests("Login"));
		// The expected captcha is the RadomCode singleton's current string, and a lower-case copy
		// is accepted.
		type(login, R.id.radom_code, RadomCode.getInstance().getBitmapStr().toLowerCase());
		click(login, R.id.login_bt);
		toast("登录成功");
		assertEquals(4, requests("Login"));
		assertEquals("13800000001", AppConfig.getInistance(login).getStoreValue("mobileNum"));
	}

	@Test
	public void registerAndResetMarkWhatTheServiceRefuses() throws Exception {
		AppRun.service(NotifyTest.places());
		// the place a start leaves stored (usage records read it)
		Location at = place(HANGZHOU);
		AppConfig.getInistance(RuntimeEnvironment.getApplication()).saveLocation("loc", at);
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.phone_num, "13800000001");
		type(reg, R.id.password_et, "abc12345");
		type(reg, R.id.password_et_conf, "abc12345");
		click(reg, R.id.regiter_bt);
		// An empty code is refused on the screen before any Register request is made.
		assertEquals("empty code: nothing sent", "请输入验证码", ShadowToast.getTextOfLatestToast());
		assertEquals(0, requests("Register"));
		// Any code serves here: the seed user 13800000001 already exists, so the service refuses
		// the number and the phone's error text is shown.
		type(reg, R.id.code_edit, "000000");
		click(reg, R.id.regiter_bt);
		toast("该手机号码已注册");
		TextView phoneErr = reg.findViewById(R.id.error_text);
		assertEquals(View.VISIBLE, phoneErr.getVisibility());
		assertEquals("该手机号码已注册", phoneErr.getText().toString());

		// reset the seed user's password: a wrong code is marked, the right one works
		ModifyPasswordActivity reset = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		type(reset, R.id.phone_num, "13800000001");
		click(reset, R.id.code_bt);
		toast("验证码已发送，请注意查收");
		type(reset, R.id.password_et, "newpass1");
		type(reset, R.id.password_et_conf, "newpass1");
		String code = smsCode("13800000001");
		// Chooses a code that cannot equal the issued one: 222222 if the issued code is 111111,
		// otherwise 111111.
		type(reset, R.id.code_edit, code.equals("111111") ? "222222" : "111111");
		click(reset, R.id.regiter_bt);
		toast("验证码错误");
		TextView codeErr = reset.findViewById(R.id.error_code);
		assertEquals(View.VISIBLE, codeErr.getVisibility());
		type(reset, R.id.code_edit, code);
		click(reset, R.id.regiter_bt);
		toast("密码修改成功");
		// After the reset, the log-in screen opens; the old password weather123 is refused and the
		// new one works.
		LoginActivity login = open(LoginActivity.class, 1000);
		AppRun.idle(1000);
		type(login, R.id.password_et, "weather123");
		click(login, R.id.login_bt);
		toast("手机号码或密码错误");
		type(login, R.id.password_et, "newpass1");
		click(login, R.id.login_bt);
		toast("登录成功");
	}

	/** A reset with both password fields left empty is refused on the screen, nothing sent. */
	@Test
	public void resetWithEmptyPasswordsSendsNothing() throws Exception {
		AppRun.service(NotifyTest.places());
		AppConfig.getInistance(RuntimeEnvironment.getApplication()).saveLocation("loc", place(HANGZHOU)); // as a start leaves it
		ModifyPasswordActivity reset = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		type(reset, R.id.phone_num, "13800000001");
		click(reset, R.id.code_bt);
		toast("验证码已发送，请注意查收");
		type(reset, R.id.code_edit, smsCode("13800000001"));
		// The code is right but both password fields are empty.
		click(reset, R.id.regiter_bt);
		// Idles a second, so any ModifyPassword request would have reached the service before the
		// count below.
		AppRun.idle(1000);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertEquals(0, requests("ModifyPassword"));
	}
}
