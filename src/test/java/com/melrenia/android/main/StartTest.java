/*
 * Checks the app's start under Robolectric: the manifest's launcher resolves to LoadingActivity,
 * which shows the PrivacyFragment consent dialog. Agreeing dismisses the dialog and stores "Agree"
 * in the "privacy" preferences. Disagreeing finishes the activity and leaves the flag false. The
 * second link in the consent text opens WebviewActivity, which loads the url passed in its extras.
 */
package com.melrenia.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.melrenia.android.main.activity.LoadingActivity;
import com.melrenia.android.main.activity.WebviewActivity;
import com.melrenia.android.main.activity.application.WeatherApplication;
import com.melrenia.android.main.fragment.PrivacyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: the manifest's application and launcher, the consent dialog, its links and both answers. */
@RunWith(AppTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsConsentAndAgreeStoresIt() {
		WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
		// Restricted to the app's own package, so only its launcher can resolve.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		assertEquals(LoadingActivity.class.getName(), launcher.activityInfo.name);

		LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class, main).setup().get();
		// Idling 200 ms covers the 100 ms delay before the frame is set up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertNotNull("the plug-in framework starts 100 ms after the application", app.getFrame());

		// The consent dialog is looked up by the tag "11" in the framework fragment manager, not
		// the support one.
		PrivacyFragment consent = (PrivacyFragment) a.getFragmentManager().findFragmentByTag("11");
		assertTrue(consent.getDialog().isShowing());
		consent.getView().findViewById(R.id.tv_fp_agree).performClick();
		// Runs the queued dismissal, so isAdded below sees the fragment removed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(consent.isAdded());
		assertTrue(a.getSharedPreferences("privacy", Activity.MODE_PRIVATE).getBoolean("Agree", false));
	}

	@Test
	public void disagreeClosesTheAppAndLinksOpenTheTerms() {
		LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		PrivacyFragment consent = (PrivacyFragment) a.getFragmentManager().findFragmentByTag("11");
		android.widget.TextView text = consent.getView().findViewById(R.id.tv_fp_content);
		android.text.Spanned s = (android.text.Spanned) text.getText();
		android.text.style.ClickableSpan[] links = s.getSpans(0, s.length(), android.text.style.ClickableSpan.class);
		// Exactly two links are expected, and index 1 is the one opened.
		assertEquals(2, links.length);
		links[1].onClick(text);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("隐私政策", web.getStringExtra("title"));
		WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, web).setup().get();
		// The WebView's last loaded url must be the intent's "url" extra.
		assertEquals(web.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadedUrl());

		consent.getView().findViewById(R.id.tv_fp_no).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertFalse(a.getSharedPreferences("privacy", Activity.MODE_PRIVATE).getBoolean("Agree", false));
	}
}
