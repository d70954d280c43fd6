/*
 * Sends a GameAnalytics design event named by "event_id".
 */
package com.selsalin.platform;

import android.util.Log;

import com.gameanalytics.android.GameAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolMTA implements BasePlatformToolActionListener {
	public String run(JSONObject di) throws JSONException {
		String eventId = di.getString("event_id");
		// The value is optional: when absent it stays null rather than 0, and when present the
		// double is narrowed to float, so 3 in the JSON is sent as 3.0.
		Float value = di.has("value") ? (float) di.getDouble("value") : null;
		Log.d("tank", "PlatformToolMTA event_id=" + eventId + ", value=" + value);
		GameAnalytics.newDesignEvent(eventId, value);
		return "";
	}
}
