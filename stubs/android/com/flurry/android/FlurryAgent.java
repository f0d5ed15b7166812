package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's FlurryAgent, which can't be had here: only the calls that the
 * app makes, each written to android.util.Log and nothing more.
 */
public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	/**
	 * apiKey is ignored here; the real agent opens an analytics session under it.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession " + context.getClass().getSimpleName());
	}

	public static void logEvent(String event) {
		Log.i(TAG, "logEvent " + event);
	}

	public static void logEvent(String event, Map<String, String> params) {
		Log.i(TAG, "logEvent " + event + " " + params);
	}
}
