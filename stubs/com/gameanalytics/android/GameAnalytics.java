package com.gameanalytics.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the GameAnalytics SDK: with no analytics server here it writes sessions and events to the log. */
public class GameAnalytics {
	static final String TAG = "GameAnalytics";

	/**
	 * The secret key goes unused here, while the real SDK uses it to sign what it sends.
	 */
	public static void initialise(Context context, String secretKey, String gameKey) {
		Log.d(TAG, "initialise game key " + gameKey);
	}

	public static void logUnhandledExceptions() {
		final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable e) {
				Log.d(TAG, "error event " + Log.getStackTraceString(e));
				if (before != null) {
					before.uncaughtException(thread, e);
				}
			}
		});
	}

	public static void startSession(Context context) {
		Log.d(TAG, "session started");
	}

	public static void stopSession() {
		Log.d(TAG, "session stopped");
	}

	public static void newDesignEvent(String eventId, Float value) {
		Log.d(TAG, "design event " + eventId + " " + value);
	}
}
