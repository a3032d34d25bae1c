/*
 * Stand-in for Umeng's analytics SDK (its old API with online parameters), which no registry
 * serves and whose server can't be reached. Sessions and events go to the Android log under the
 * tag "MobclickAgent"; the online parameters are read from the app's SharedPreferences file
 * "mobclick_online_config".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	public static final String ONLINE_CONFIG_PREFS = "mobclick_online_config";

	/**
	 * These three calls only write to the log here; Umeng's SDK records sessions and events for
	 * upload.
	 */
	public static void onResume(Context context) {
		Log.i(TAG, "session start " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "session end " + context.getClass().getName());
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		Log.i(TAG, "event " + eventId + " " + map);
	}

	/** No server to ask: the parameters stored in ONLINE_CONFIG_PREFS stay as they are. */
	public static void updateOnlineConfig(Context context) {
	}

	/** The online parameter, or "" when it is not set. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(ONLINE_CONFIG_PREFS, Context.MODE_PRIVATE).getString(key, "");
	}
}
