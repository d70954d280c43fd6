/*
 * Schedules or cancels Perfectfight's local notification under the request's id on the UI thread.
 * Every field is read first, so a bad request posts nothing.
 */
package com.selsalin.platform;

import android.util.Log;

import com.selsalin.tank.perfectfight.Perfectfight;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolNotification implements BasePlatformToolActionListener {
	public String run(JSONObject di) throws JSONException {
		final int id = di.getInt("id");
		// This is false when "cancel" is absent, and then title, content and time are all
		// required.
		final boolean cancel = di.optBoolean("cancel");
		final String title = cancel ? null : di.getString("title");
		final String content = cancel ? null : di.getString("content");
		// Time is in seconds: the tests schedule 60 and expect the alarm about 60000 ms later.
		final int time = cancel ? 0 : di.getInt("time");
		Perfectfight.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				Log.d("tank", "PlatformToolNotification id=" + id + ", cancel=" + cancel + ", time=" + time);
				if (cancel) {
					Perfectfight.getInstance().cancelLocalNotification(id);
				} else {
					Perfectfight.getInstance().addNotification(title, content, time, id);
				}
			}
		});
		return "";
	}
}
