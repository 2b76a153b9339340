/*
 * Drives the app from its manifest launcher as a device would, printing the visible texts of each
 * screen it reaches. It first starts the weather service on its sample data, grants the location,
 * phone-state and storage permissions and simulates a GPS location. It then launches, taps the
 * consent's agree button if that fragment is present, and for up to 60 rounds of 500 ms builds
 * every activity the app asked to start, printing it after 3 s more.
 */
package com.melrenia.android.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.melrenia.android.main.fragment.PrivacyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): runs the app from the manifest's launcher with the stand-in weather service
 * and prints each screen it reaches. Not part of the test run: mvn test -Dtest=AppStart
 * (-Dapp.lat= -Dapp.lng= set the device's place; default Hangzhou).
 */
@RunWith(AppTestRunner.class)
public class AppStart {

	@Test
	public void run() throws Exception {
		AppRun.service();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Location place = new Location(LocationManager.GPS_PROVIDER);
		// The place comes from the app.lat and app.lng system properties, with 30.2741, 120.1551
		// when they are unset.
		place.setLatitude(Double.parseDouble(System.getProperty("app.lat", "30.2741")));
		place.setLongitude(Double.parseDouble(System.getProperty("app.lng", "120.1551")));
		place.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(place);

		Activity a = AppRun.launch();
		AppRun.idle(500);
		System.out.println(AppRun.screen(a));
		// The consent is looked up by its fragment tag; when it is absent the run goes straight to
		// the loop.
		PrivacyFragment consent = (PrivacyFragment) a.getFragmentManager().findFragmentByTag("11");
		if (consent != null) {
			System.out.println("-- agree");
			consent.getView().findViewById(R.id.tv_fp_agree).performClick();
		}
		for (int step = 0; step < 60; step++) {
			AppRun.idle(500);
			Intent next = shadowOf(app).getNextStartedActivity();
			// Robolectric only records a started intent, so the loop builds each activity itself;
			// a round with no new intent just lets time pass, and the run ends after the 60th
			// round either way.
			if (next == null) continue;
			Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			a = Robolectric.buildActivity(c, next).setup().get();
			AppRun.idle(3000);
			System.out.println(AppRun.screen(a));
		}
	}
}
