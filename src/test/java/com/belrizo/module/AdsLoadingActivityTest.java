/*
 * Robolectric tests of AdsLoadingActivity. Each test sets online parameters in the Umeng prefs
 * file or in manifest meta-data, then launches a splash subclass. It then lets real time pass
 * while draining the main looper. Finally it checks the views, whether the screen is finishing,
 * how often the main screen started, the AdLoadPolicy stamps and the analytics log. Every launched
 * controller is destroyed after the test, so its timer does not run into the next test.
 */
package com.belrizo.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsbase.module.AdLoadPolicy;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsLoadingActivityTest {
	/**
	 * Milliseconds, matching AdLoadPolicy's comparison with System.currentTimeMillis().
	 */
	private static final int HOUR = 60 * 60 * 1000;
	private Application mApp;
	private final List<ActivityController<?>> mLaunched = new ArrayList<ActivityController<?>>();

	/** An app's splash, as an app joins the library: it counts its starts of the main screen. */
	public static class AppSplash extends AdsLoadingActivity {
		/**
		 * Lets tests check that the main screen starts exactly once.
		 */
		int mainStarted = 0;

		@Override
		protected void startMainActivity() {
			mainStarted++;
		}
	}

	/** A splash whose first ad fails: an interstitial with no placement id, then the native ad. */
	public static class TwoAdsSplash extends AppSplash {
		@Override
		protected void onFillFbNative(String adsid) {
			onFillFbFullscreen("");
			super.onFillFbNative(adsid);
		}
	}

	@Before
	public void setUp() {
		mApp = RuntimeEnvironment.getApplication();
	}

	@After
	public void destroyLaunched() {
		// destroy() reaches BaseLoading.onDestroy, which cancels any running timer.
		for (ActivityController<?> controller : mLaunched) {
			controller.destroy();
		}
	}

	private <T extends AdsLoadingActivity> T launch(Class<T> type) {
		// setup() runs create, start, postCreate, resume and visible in turn.
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		mLaunched.add(controller);
		return controller.get();
	}

	private void runFor(long millis) throws InterruptedException {
		// Timers tick on their own threads in real time, so the loop sleeps in 50 ms steps and
		// drains the main looper after each. It runs at least once, even for 0.
		long end = System.currentTimeMillis() + millis;
		do {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		} while (System.currentTimeMillis() < end);
	}

	private void setOnline(String key, String value) {
		// Stored where MobclickAgent.getConfigParams reads, so it acts as the online parameter.
		mApp.getSharedPreferences(MobclickAgent.ONLINE_CONFIG_PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	private void setMetaData(String key, String value) {
		// Edits the package info Robolectric hands out, so later reads of the application's
		// meta-data see the value.
		shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName()).applicationInfo.metaData
				.putString(key, value);
	}

	private String log() {
		StringBuilder text = new StringBuilder();
		// Only analytics lines, one per entry, so the regexes below can match within a single
		// event's line.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	private String text(AdsLoadingActivity splash, int id) {
		TextView view = (TextView) splash.findViewById(id);
		// Null when the view is gone, as message_tv is once a native layout has replaced the
		// content.
		return view == null ? null : view.getText().toString();
	}

	private boolean policyDue(String suffix, int interval) {
		// A fresh policy reads the stored stamp, so this shows whether the activity stamped that
		// suffix within the interval.
		return new AdLoadPolicy(mApp, suffix, interval).isNeedLoadAds();
	}

	@Test
	public void noAdDueGoesStraightToTheMainScreen() {
		// A fresh "_theme" stamp with a two-hour interval makes the launch load nothing.
		new AdLoadPolicy(mApp, "_theme", 2 * HOUR).setNewLoadTime();
		AppSplash splash = launch(AppSplash.class);
		assertTrue(splash.isFinishing());
		assertEquals(1, splash.mainStarted);
		assertTrue(log().contains("action=onCreate:noload"));
	}

	@Test
	public void checkShowKeepsChineseUsersFromAdsUnlessTheListedIdForcesThem() {
		// Robolectric's default locale is en-US, so ads show. The finally block restores it for
		// other tests, such as the country=US checks.
		assertTrue(AdsLoadingActivity.checkShow(mApp));
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.CHINA);
		try {
			assertFalse(AdsLoadingActivity.checkShow(mApp));
		} finally {
			Locale.setDefault(locale);
		}
		TelephonyManager telephony = (TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimCountryIso("cn");
		assertFalse(AdsLoadingActivity.checkShow(mApp));
		// With this ANDROID_ID stored, checkShow gives true again despite the "cn" SIM.
		Settings.System.putString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID, "399aeca1a3e91deb");
		assertTrue(AdsLoadingActivity.checkShow(mApp));
	}

	@Test
	public void loadPoliciesKeepTheirOwnIntervals() throws Exception {
		// The online interval, in minutes, replaces the two hours after a shown ad.
		new AdLoadPolicy(mApp, "_theme", 2 * HOUR).setNewLoadTime();
		// "0" makes the theme ad due despite the stamp just made, so the splash stays open to
		// load.
		setOnline("fb_fullscreen_theme_interval", "0");
		assertFalse(launch(AppSplash.class).isFinishing());
		// The error stamp holds an hour, apart from the success stamp.
		assertTrue(policyDue("_error_start", HOUR));
		AdLoadPolicy error = new AdLoadPolicy(mApp, "_error_start", HOUR);
		error.setNewLoadTime();
		assertFalse(error.isNeedLoadAds());
		// With interval 0, elapsed time of 0 or more counts as due at once.
		error.setLoadInterval(0);
		assertTrue(error.isNeedLoadAds());
		assertTrue(launch(AppSplash.class).isFinishing());
	}

	@Test
	public void loadingScreenAnimatesThenTimesOutOnce() throws Exception {
		// With this type no ad reports during the test, so only the animation and its timeout run.
		setOnline("fullscreen_ads_type_module", "admob_fullscreen");
		AppSplash splash = launch(AppSplash.class);
		assertEquals("Ads Loading", text(splash, R.id.message_tv));
		assertNotNull(splash.findViewById(R.id.icon_iv));
		assertNotNull(splash.findViewById(R.id.loading_container).getBackground());
		ImageView gif = (ImageView) splash.findViewById(R.id.show_gif_iv);
		Set<Integer> frames = new HashSet<Integer>();
		long end = System.currentTimeMillis() + 3000;
		// Frames queued while the main thread is busy still step one by one.
		Thread.sleep(1200);
		// One task at a time, with the drawable recorded after each, so frames queued during the
		// sleep are seen separately.
		while (!shadowOf(Looper.getMainLooper()).isIdle()) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			frames.add(shadowOf(gif.getDrawable()).getCreatedFromResId());
		}
		assertTrue(frames.size() > 1);
		while (System.currentTimeMillis() < end) {
			runFor(100);
			Drawable frame = gif.getDrawable();
			frames.add(shadowOf(frame).getCreatedFromResId());
		}
		assertFalse(splash.isFinishing());
		// Five distinct frame resources in about three seconds of animation.
		assertEquals(5, frames.size());
		// After about 5.5 s in all, the timeout closes the screen, starts the main screen once and
		// stamps "_error_start".
		runFor(2500);
		assertTrue(splash.isFinishing());
		assertEquals(1, splash.mainStarted);
		assertFalse(policyDue("_error_start", HOUR));
	}

	@Test
	public void nativeAdReplacesTheLoadingScreenAndCountsDown() throws Exception {
		// Countdown starts at 1; within 1.5 s it reaches 0 and the splash finishes.
		setOnline("fb_fullscreen_theme_skipcount", "1");
		AppSplash splash = launch(AppSplash.class);
		runFor(200);
		assertNull(splash.findViewById(R.id.message_tv));
		assertEquals("Ad for placeholder_native_placement", text(splash, R.id.native_ad_title));
		assertEquals("Learn More", text(splash, R.id.native_ad_call_to_action));
		assertEquals(View.VISIBLE, splash.findViewById(R.id.skip_ads).getVisibility());
		assertEquals("1", text(splash, R.id.countdown_text));
		// Loading the native ad stamps "_theme".
		assertFalse(policyDue("_theme", 2 * HOUR));
		runFor(1500);
		assertEquals("0", text(splash, R.id.countdown_text));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void countdownCountComesFromTheOnlineParameter() throws Exception {
		// Interval 0 keeps each further launch due after the earlier ones stamp "_theme".
		setOnline("fb_fullscreen_theme_interval", "0");
		setOnline("fb_fullscreen_theme_skipcount", "0");
		AppSplash none = launch(AppSplash.class);
		runFor(300);
		assertEquals(View.GONE, none.findViewById(R.id.skip_ads).getVisibility());
		assertFalse(none.isFinishing());
		setOnline("fb_fullscreen_theme_skipcount", "soon");
		AppSplash unparsable = launch(AppSplash.class);
		runFor(200);
		// An unparsable value and an empty one end up as different counts after the same 200 ms.
		assertEquals("5", text(unparsable, R.id.countdown_text));
		setOnline("fb_fullscreen_theme_skipcount", "");
		AppSplash standard = launch(AppSplash.class);
		runFor(200);
		assertEquals("4", text(standard, R.id.countdown_text));
	}

	@Test
	public void closeAndSkipLeaveTheNativeAd() throws Exception {
		setOnline("fb_fullscreen_theme_interval", "0");
		AppSplash closed = launch(AppSplash.class);
		runFor(100);
		// The cancel button finishes the splash and starts the main screen once.
		closed.findViewById(R.id.adcancle_btn).performClick();
		assertTrue(closed.isFinishing());
		assertEquals(1, closed.mainStarted);
		AppSplash skipped = launch(AppSplash.class);
		runFor(100);
		skipped.findViewById(R.id.countdown_skip).performClick();
		assertTrue(skipped.isFinishing());
	}

	@Test
	public void interstitialIsShownAndItsDismissalCloses() throws Exception {
		setOnline("fullscreen_ads_type_module", "fb_fullscreen");
		AppSplash splash = launch(AppSplash.class);
		runFor(100);
		// The interstitial is shown and dismissed at once, so adsClose finishes the splash without
		// any native layout.
		assertTrue(splash.isFinishing());
		assertEquals(1, splash.mainStarted);
		assertNull(splash.findViewById(R.id.native_ad_title));
	}

	@Test
	public void adChoiceFallsBackToTheManifestThenTheLoadMode() throws Exception {
		setOnline("fb_fullscreen_theme_interval", "0");
		// With no online type, the manifest default picks the ad; admob_fullscreen shows no native
		// view and keeps the splash open.
		setMetaData("ADS_CONFIG_DEFAULT", "admob_fullscreen");
		AppSplash manifestDefault = launch(AppSplash.class);
		runFor(100);
		assertNull(manifestDefault.findViewById(R.id.native_ad_title));
		assertFalse(manifestDefault.isFinishing());
		// The online value comes first; one that names no ad defers to the load mode.
		setOnline("fullscreen_ads_type_module", "other_network");
		setMetaData("LOAD_ADS_MODE", "only_native_ad");
		AppSplash nativeMode = launch(AppSplash.class);
		runFor(100);
		assertNotNull(nativeMode.findViewById(R.id.native_ad_title));
		setMetaData("LOAD_ADS_MODE", "only_interstitial_ad");
		AppSplash interstitialMode = launch(AppSplash.class);
		runFor(100);
		assertTrue(interstitialMode.isFinishing());
	}

	@Test
	public void failedAdFallsToTheNextThenClosesAndStampsTheError() throws Exception {
		AppSplash second = launch(TwoAdsSplash.class);
		runFor(100);
		// The interstitial's empty id fails, so adsError() moves on to the native ad.
		assertNotNull(second.findViewById(R.id.native_ad_title));
		second.finish();
		// An empty id makes the only ad fail. adsError() then finds the list used up and closes,
		// stamping "_error_start".
		setMetaData("NATIVE_ADS_ID", "");
		AppSplash failed = launch(AppSplash.class);
		runFor(100);
		assertTrue(failed.isFinishing());
		assertEquals(1, failed.mainStarted);
		assertFalse(policyDue("_error_start", HOUR));
		// That fresh error stamp makes the next launch skip loading.
		assertTrue(launch(AppSplash.class).isFinishing());
	}

	@Test
	public void analyticsRecordSessionsAndEventsWithTheCountry() {
		// Built here to keep the controller for pause(), which logs the session end.
		ActivityController<AppSplash> controller = Robolectric.buildActivity(AppSplash.class).setup();
		mLaunched.add(controller);
		// Logs an exit event with position=onBackPressed.
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.pause();
		AdsLoadingActivity.postAdsClickEvent(mApp, "click");
		AdsLoadingActivity.postAdsLoadedEvent(mApp, "120", "loaded");
		AdsLoadingActivity.postAdsStartLoadEvent(mApp, "start");
		AdsLoadingActivity.postAdsErrorEvent(mApp, "no fill", null);
		String log = log();
		assertTrue(log.contains("session start " + AppSplash.class.getName()));
		assertTrue(log.contains("session end " + AppSplash.class.getName()));
		for (String action : new String[] { "onCreate:load", "onResume", "onPause" }) {
			// (?s) lets .* span lines, while [^\n]* keeps the action on the same line as its
			// event_activity entry.
			assertTrue(action, log.matches("(?s).*event event_activity \\{[^\n]*action=" + action + "[^\n]*\n.*"));
		}
		for (String event : new String[] { "event_activity", "event_exitads_position", "event_clickads", "event_loadedads",
				"event_loadads", "event_adserror" }) {
			assertTrue(event, log.matches("(?s).*event " + event + " \\{[^\n]*country=US[^\n]*\n.*"));
		}
		assertTrue(log.contains("position=onBackPressed"));
		assertTrue(log.contains("error=no fill"));
	}
}
