/*
 * Tests a plug-in update end to end against the stub service. A first start installs MyWeather at
 * 2.2 from plugins.json. The service's entry is then raised to 2.3, so at the second start the
 * module shows an update dialog that leads to DownloadPluginActivity. The test then checks the
 * download request, the stored version and status, that the apk file is removed, and that the
 * newest bundle in the framework is active and points at the module. Finally, the reopened module
 * must offer no further update.
 */
package com.melrenia.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.activity.DownloadPluginActivity;
import com.melrenia.android.main.activity.HomePageActivity;
import com.melrenia.android.main.activity.application.WeatherApplication;
import com.melrenia.android.main.dao.PluginDao;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.service.BaseService;
import com.melrenia.android.myweatherplugin.MyWeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import weatherservice.WeatherService;

/** A plug-in's newer version on the service: offered when it opens, downloaded, installed and opened. */
@RunWith(AppTestRunner.class)
public class PluginInstallTest {

	/** MyWeather installed at 2.2 on a first start; the service then offers 2.3: at the next start its update dialog downloads and installs it, then MyWeather opens without it. */
	@Test
	public void myWeatherUpdatesToTheNewerVersion() throws Exception {
		File data = MenusTest.data("1.0", false);
		// plugins.json is written before the first start, so that start installs version 2.2 from
		// MyWeatherPlugin.apk.
		java.nio.file.Files.write(new File(data, "plugins.json").toPath(), ("[{\"id\":1,\"code\":\"myweather\",\"name\":\"我的气象台\","
				+ "\"version\":\"2.2\",\"status\":1,\"des\":\"新增雷达回波\",\"url\":\"\",\"imgs\":\"\",\"apkPath\":\"MyWeatherPlugin.apk\","
				+ "\"forceUpdate\":false,\"activity\":\"" + MyWeatherActivity.class.getName() + "\"}]").getBytes("UTF-8"));
		MenusTest.home(data, false);
		WeatherService service = AppRun.service;
		// The service's copy is raised to 2.3 only after the first start, so the newer version is
		// seen at the second start alone.
		service.data.list("plugins").get(0).addProperty("version", "2.3");
		HomePageActivity home = MenusTest.home(data, false);
		PluginDao plugins = BaseService.getDatabaseHelper(home).getPluginDao();

		MenusTest.page(home).findViewById(R.id.my_weather).performClick();
		MyWeatherActivity module = MenusTest.show(MyWeatherActivity.class, MenusTest.opened(MyWeatherActivity.class, 1000));
		// The dialog shows the new version number together with the entry's des text.
		ModulesTest.until("the update dialog", () -> ModulesTest.shows(module, "有新版本(2.3)"));
		assertTrue(AppRun.screen(module), ModulesTest.shows(module, "新增雷达回波"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent download = MenusTest.opened(DownloadPluginActivity.class, 1000);
		assertNotNull(download);
		// Accepting the update opens DownloadPluginActivity and finishes the module.
		assertTrue("the module closes for the download", module.isFinishing());
		MenusTest.show(DownloadPluginActivity.class, download);
		// It allows up to 10000 for the download, the install and the module opening again.
		Intent again = MenusTest.opened(MyWeatherActivity.class, 10000);
		assertNotNull("the installed plug-in opens", again);
		assertTrue(ModulesTest.asked(service, "GET app.weather.example/apkupdate/plugin/MyWeatherPlugin.apk"));
		Plugin now = plugins.getPluginByCode("myweather");
		assertEquals("2.3", now.getVersion());
		assertEquals(1, now.getStatus());
		assertFalse("the downloaded file is deleted", new File(FileUtil.getAppRootPath(), "myweather.apk").exists());
		Bundle[] bundles = ((WeatherApplication) RuntimeEnvironment.getApplication()).getFrame().getSystemBundleContext().getBundles();
		// The last bundle in the system bundle context is the newly installed one; it must name
		// the module's activity and be ACTIVE.
		assertEquals(MyWeatherActivity.class.getName(), bundles[bundles.length - 1].getBundleActivity());
		assertEquals(Bundle.ACTIVE, bundles[bundles.length - 1].getState());

		MyWeatherActivity reopened = MenusTest.show(MyWeatherActivity.class, again);
		// It waits until two app!pluginInfo requests have reached the service, then idles 2 s, so
		// any update dialog from the reopened module would have appeared.
		ModulesTest.until("the module's check for a newer version", () -> service.received.stream()
				.filter(r -> r.toString().contains("app!pluginInfo")).count() == 2);
		AppRun.idle(2000);
		// The installed version now equals the service's 2.3, so no update offer may appear.
		assertFalse(AppRun.screen(reopened), ModulesTest.shows(reopened, "有新版本"));
	}
}
