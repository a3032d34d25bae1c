/*
 * Decides whether an ad may load now: isNeedLoadAds() compares the clock with the time last saved
 * by setNewLoadTime(), in milliseconds. Each instance reads the shared file, so a fresh policy
 * with the same suffix sees the same stamp.
 */
package com.adsbase.module;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the time of the last stamp in the app's SharedPreferences, under a key with the suffix, so
 * that each policy keeps its own time across launches. An ad is due when the interval has passed.
 */
public class AdLoadPolicy {
	private static final String PREFS_NAME = "ads_load_policy";
	private static final String KEY_LAST_LOAD = "last_load_time";

	private SharedPreferences mPreferences;
	private String mKey;
	private long mLoadInterval;

	public AdLoadPolicy(Context context, String suffix, int loadInterval) {
		mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Suffix "_theme" gives key "last_load_time_theme"; two policies with equal suffixes share
		// one stamp.
		mKey = KEY_LAST_LOAD + suffix;
		mLoadInterval = loadInterval;
	}

	public void setLoadInterval(int loadInterval) {
		mLoadInterval = loadInterval;
	}

	/** True when no time was stamped or the interval has passed since the last stamp. */
	public boolean isNeedLoadAds() {
		// A missing stamp reads as 0, so the ad is due for any interval up to the current time; an
		// interval of 0 is due whenever the clock has not moved back.
		long lastLoad = mPreferences.getLong(mKey, 0L);
		return System.currentTimeMillis() - lastLoad >= mLoadInterval;
	}

	public void setNewLoadTime() {
		// apply() updates the in-memory map at once, so a following isNeedLoadAds() already sees
		// the new stamp.
		mPreferences.edit().putLong(mKey, System.currentTimeMillis()).apply();
	}
}
