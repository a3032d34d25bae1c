/*
 * Decides at launch whether to show a full-screen ad before the main screen, then loads it and
 * runs a skippable countdown. onCreate first builds two AdLoadPolicy throttles in initLoadCheck
 * and combines them with the region and language test in checkShow. If ads are wanted, it reads ad
 * ids from manifest metadata, picks an ad kind from the remote config value or the metadata
 * default, registers it with the base loader, and only then calls super.onCreate. When the ad
 * arrives, adsLoad starts the countdown and wires the skip buttons; the dismiss callback, both
 * buttons and the countdown end all call startMainActivity, which subclasses fill in. The static
 * post*Event helpers send analytics events that carry the country.
 */
package com.belrizo.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adsbase.module.AdLoadPolicy;
import com.fbinterstitial.module.FbInterstitialAds;
import com.fbnative.module.FbNativeAds;
import com.keyboard.common.utilsmodule.AppUtils;
import com.welvatia.module.BaseLoading;
import com.welvatia.module.ImageLoading;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AdsLoadingActivity extends ImageLoading {
	private FbNativeAds mFbNativeAds = null;
	private AdLoadPolicy mAdLoadPolicy = null;
	private AdLoadPolicy mAdLoadErrorPolicy = null;
	private static final int TIME_AD_SHOW_DEFAULT = 4;
	/**
	 * Seconds left on the countdown, decremented once per timer tick on the UI thread.
	 */
	private int mTimeAdShow = 0;// 广告展示的时间;
	private long mStartLoading = 0L;

	protected String mFbFullscreenAdsId;
	protected String mAdmobFullscreenAdsId;
	protected String mFbNativeAdsId = null;
	protected String mLoadAdsMode = null;
	protected String mAdsConfigDefault = null;

	/**
	 * Cached for the process; while the lookup yields null it stays null, so the next call tries
	 * again.
	 */
	private static String androidId = null;

	public static String getAndroidIdString(Context context) {
		if (androidId == null) {
			try {
				androidId = Settings.System.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);

			} catch (Exception exception) { // No id action.
			}
		}
		return androidId;
	}

	/**
	 * Starts at true, turns false when the SIM country is "cn" or the default language is "zh",
	 * then turns true again if the device id matches the fixed string. An exception at any step
	 * returns whatever ret held at that point.
	 */
	public static boolean checkShow(Context context) {
		boolean ret = true;
		try {
			TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String simCountry = telManager.getSimCountryIso();
			if (!TextUtils.isEmpty(simCountry) && simCountry.equals("cn")) {
				ret = false;
			}
			String language = Locale.getDefault().getLanguage();
			if (!TextUtils.isEmpty(language) && language.equals("zh")) {
				ret = false;
			}
			String androidIdString = getAndroidIdString(context);
			if (androidIdString.equalsIgnoreCase("399aeca1a3e91deb")) {
				ret = true;
			}
		} catch (Exception e) {
		}

		return ret;
	}

	private void setOldBackground() {
		View view = findViewById(R.id.loading_container);
		if (view != null) {
			view.setBackgroundResource(R.drawable.loading_bg_img_old);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		boolean showAds = checkShow(getApplicationContext());

		// Must run before isNeedAds, which dereferences both policies created there without a null
		// check.
		initLoadCheck();
		if (showAds && isNeedAds()) {// 地区不是中国，改手机不是使用中文的语言，满足then展示
			Intent intent = getIntent();
			if (intent == null) {
				intent = new Intent();
			}
			try {
				// If the package lookup fails, the ad ids and modes stay null and later selection
				// falls through with null values.
				ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
				mFbFullscreenAdsId = app.metaData.getString("INTERSTITIAL_ADS_ID");
				mAdmobFullscreenAdsId = app.metaData.getString("INTERSTITIAL_ADMOB_ADS_ID");
				mFbNativeAdsId = app.metaData.getString("NATIVE_ADS_ID");
				mLoadAdsMode = app.metaData.getString("LOAD_ADS_MODE");
				mAdsConfigDefault = app.metaData.getString("ADS_CONFIG_DEFAULT");
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			LOADADS_TIME = 5;
			removeAllListener();
			setAfterLoadingListener(new BaseLoading.AfterLoadingListener() {

				@Override
				public void afterDismissedAds() {
					// A native ad whose getStatus is true restarts the success throttle; anything
					// else restarts the error throttle, so the next attempt waits the error
					// interval (one hour by default) instead of the success interval.
					if (mFbNativeAds != null && mFbNativeAds.getStatus()) {
						mAdLoadPolicy.setNewLoadTime();
					} else {
						mAdLoadErrorPolicy.setNewLoadTime();
					}
					startMainActivity();

				}

			});
			String suffix = AppUtils.getLastPkgName(getPackageName());
			// The remote key is "fullscreen_ads_type_" plus the suffix returned by getLastPkgName.
			String adsConfig = MobclickAgent.getConfigParams(this, "fullscreen_ads_type_" + suffix);

			try {
				intent.putExtra("appName", getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_ACTIVITIES)));
				intent.putExtra("iconId", getResources().getIdentifier("s_app_icon", "drawable", getPackageName()));

				// Selection order is remote value, then metadata default; empty or
				// "fb_fullscreen_native" (any case) picks native, then "fb_fullscreen" and
				// "admob_fullscreen" match exactly. Other values fall to LOAD_ADS_MODE, and only
				// an empty mode reaches onFillDefault. Example: remote "xyz" with mode
				// "only_interstitial_ad" calls onFillFbFullscreen, while a mode of any other text
				// registers nothing.
				if (TextUtils.isEmpty(adsConfig) && !TextUtils.isEmpty(mAdsConfigDefault)) {
					adsConfig = mAdsConfigDefault;
				}
				if (TextUtils.isEmpty(adsConfig) || adsConfig.equalsIgnoreCase("fb_fullscreen_native")) {
					onFillFbNative(mFbNativeAdsId);
				} else if (adsConfig.equals("fb_fullscreen")) {
					onFillFbFullscreen(mFbFullscreenAdsId);

				} else if (adsConfig.equals("admob_fullscreen")) {
					onFillAdmobFullscreen(mAdmobFullscreenAdsId);
				} else if (!TextUtils.isEmpty(mLoadAdsMode)) {
					if (mLoadAdsMode.equals("only_native_ad")) {
						onFillFbNative(mFbNativeAdsId);
					} else if (mLoadAdsMode.equals("only_interstitial_ad")) {
						onFillFbFullscreen(mFbFullscreenAdsId);
					}
				} else {
					onFillDefault();
				}
				mStartLoading = System.currentTimeMillis();
			} catch (Exception e) {

			}

			// The extras added above are already on the activity's intent when super.onCreate
			// runs.
			setIntent(intent);
			super.onCreate(savedInstanceState);
			setOldBackground();

			postActivityEvent(this, AdsLoadingActivity.class.getName(), "onCreate:load");

		} else {
			// The no-ads path still calls super.onCreate before finishing, as Activity requires.
			super.onCreate(savedInstanceState);
			postActivityEvent(this, AdsLoadingActivity.class.getName(), "onCreate:noload");

			startMainActivity();
			finish();
		}

	}

	protected void onFillFbFullscreen(String adsid) {
		FbInterstitialAds fbinter = new FbInterstitialAds(getApplicationContext(), adsid);
		addListener(fbinter);
	}

	/**
	 * Left empty, so "admob_fullscreen" registers no ad unless a subclass overrides this.
	 */
	protected void onFillAdmobFullscreen(String adsid) {

	}

	protected void onFillFbNative(String adsid) {
		// Kept in a field so getStatus can be read after load or dismissal and adsStop can be
		// called in onDestroy; this activity is also set as its listener.
		mFbNativeAds = new FbNativeAds(getApplicationContext(), adsid);
		addListener(mFbNativeAds);
		mFbNativeAds.setAdsListener(this);

	}

	/**
	 * Hook for subclasses; the default shows the native ad.
	 */
	protected void onFillDefault() {
		onFillFbNative(mFbNativeAdsId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key only logs an event; the key itself is still handled by super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			postExitAdsEvent(this,"onBackPressed");
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		postActivityEvent(this, AdsLoadingActivity.class.getName(), "onResume");

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		postActivityEvent(this, AdsLoadingActivity.class.getName(), "onPause");
	}
	
	
	private static void postExitAdsEvent(Context context,final String info) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("position", info);
		map.put("country", AppUtils.getCountry(context));
		MobclickAgent.onEvent(context, "event_exitads_position", map);
	}

	public static void postActivityEvent(Context context,final String activity, String action) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("activity", activity);
		map.put("action", action);
		map.put("country", AppUtils.getCountry(context));
		MobclickAgent.onEvent(context, "event_activity", map);
	}

	/**
	 * The optional info, like time in the loaded event, is added only when non-empty, so those
	 * keys are absent rather than empty.
	 */
	public static void postAdsClickEvent(Context context,final String info) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("country", AppUtils.getCountry(context));
		if (!TextUtils.isEmpty(info)) {
			map.put("info", info);
		}
		MobclickAgent.onEvent(context, "event_clickads", map);
	}

	public static void postAdsLoadedEvent(Context context, String time, String info) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("country", AppUtils.getCountry(context));
		if (!TextUtils.isEmpty(info)) {
			map.put("info", info);
		}
		if (!TextUtils.isEmpty(time)) {
			map.put("time", time);
		}
		MobclickAgent.onEvent(context, "event_loadedads", map);
	}

	public static void postAdsStartLoadEvent(Context context,String info) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("country", AppUtils.getCountry(context));
		if (!TextUtils.isEmpty(info)) {
			map.put("info", info);
		}
		MobclickAgent.onEvent(context, "event_loadads", map);
	}

	public static void postAdsErrorEvent(Context context,String error, String info) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("country", AppUtils.getCountry(context));
		// Unlike info, error is put unconditionally, even when null or empty.
		map.put("error", error);
		if (!TextUtils.isEmpty(info)) {
			map.put("info", info);
		}
		MobclickAgent.onEvent(context, "event_adserror", map);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mAdLoadPolicy != null) {
			mAdLoadPolicy = null;
		}
		// Stops the native ad before dropping the reference, and clears the container background
		// so the drawable is released with the activity.
		if (mFbNativeAds != null) {
			mFbNativeAds.adsStop();
			mFbNativeAds = null;
		}
		View view = findViewById(R.id.loading_container);
		if (view != null) {
			view.setBackgroundDrawable(null);
		}

	}

	/**
	 * Empty hook; subclasses supply the screen to open after the ad.
	 */
	protected void startMainActivity() {

	}

	@Override
	public void adsLoad(ViewGroup viewGroup) {
		super.adsLoad(viewGroup);
		// A null viewGroup means nothing to show, so no countdown starts and neither throttle is
		// touched here.
		if (viewGroup != null) {
			/* 广告加载成功，开始显示倒计时 */
			startCountDown(this, viewGroup);
			initCloseAdBtn(viewGroup);
			if (mFbNativeAds != null && mFbNativeAds.getStatus()) {
				mAdLoadPolicy.setNewLoadTime();
			}
		}
	}

	@Override
	public void adsError() {
		super.adsError();
		// Restarts the error throttle so a failed load delays the next attempt.
		if (mAdLoadErrorPolicy != null) {
			mAdLoadErrorPolicy.setNewLoadTime();
		}
	}

	@Override
	public void adsClose() {
		super.adsClose();
	}

	private void initCloseAdBtn(View viewGroup) {
		View closeView = viewGroup.findViewById(R.id.adcancle_btn);
		// Both the close button and the skip text leave the same way: open the main screen, then
		// finish.
		closeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startMainActivity();
				finish();
			}
		});
		TextView countdownSkip = viewGroup.findViewById(R.id.countdown_skip);
		countdownSkip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startMainActivity();
				finish();
			}
		});

	}

	private void startCountDown(final Context context, final ViewGroup viewGroup) {
		String count = MobclickAgent.getConfigParams(context.getApplicationContext(), "fb_fullscreen_theme_skipcount");
		// Default 4 seconds; a remote value replaces it, and an unparsable one becomes 5 through
		// getIntValue. Zero or negative skips the countdown and keeps the skip view hidden.
		mTimeAdShow = TIME_AD_SHOW_DEFAULT;
		if (!TextUtils.isEmpty(count)) {
			mTimeAdShow = getIntValue(count);
		}
		if (mTimeAdShow > 0) {
			mTimer = new Timer();
			viewGroup.findViewById(R.id.skip_ads).setVisibility(View.VISIBLE);
			final TextView countdownText = viewGroup.findViewById(R.id.countdown_text);

			// The task is scheduled only when context is an Activity, since runOnUiThread needs
			// one.
			if (context instanceof Activity) {
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								// Example with 3: the first tick fires at once and shows 3, then
								// 2, 1 and 0 one second apart; at 0 it exits after about three
								// seconds.
								countdownText.setText(mTimeAdShow + "");
								if (mTimeAdShow == 0) {
									// Resolves to the enclosing TimerTask's cancel, which stops
									// further ticks.
									cancel();
									startMainActivity();
									finish();
								}
								mTimeAdShow--;
							}
						});
					}
				};
				mTimer.schedule(task, 0, 1000);
			}
		}

	}

	private int getIntValue(String str) {
		// Fallback returned when the text does not parse as an int.
		int value = 5;
		try {
			value = Integer.parseInt(str);

		} catch (Exception e) {
		}
		return value;

	}

	private void initLoadCheck() {
		MobclickAgent.updateOnlineConfig(getApplicationContext());
		if (mAdLoadPolicy == null) {
			// Success throttle uses 2 * 60 * 60 * 1000 = 7,200,000 ms and the error throttle
			// 3,600,000 ms; both are created only once per instance.
			mAdLoadPolicy = new AdLoadPolicy(getApplicationContext(), "_theme", 2 * 60 * 60 * 1000);
		}
		if (mAdLoadErrorPolicy == null) {
			mAdLoadErrorPolicy = new AdLoadPolicy(getApplicationContext(), "_error_start", 1 * 60 * 60 * 1000);
		}

		/* 根据线上配置参数修改时间间隔 - 默认120分钟 */
		String loadInterval = MobclickAgent.getConfigParams(this, "fb_fullscreen_theme_interval");
		if (!TextUtils.isEmpty(loadInterval)) {
			int times = getIntValue(loadInterval);
			// The remote value is in minutes: "30" gives 30 * 60 * 1000 = 1,800,000 ms, while
			// unparsable text gives 5 minutes.
			mAdLoadPolicy.setLoadInterval(times * 60 * 1000);
		}

	}

	private boolean isNeedAds() {
		// The non-short-circuit & calls both isNeedLoadAds methods every time; ads load only when
		// both allow it.
		return mAdLoadPolicy.isNeedLoadAds() & mAdLoadErrorPolicy.isNeedLoadAds();
	}
}
