/*
 * Opens the request's "url" in whatever app handles it by starting an ACTION_VIEW intent from the
 * Perfectfight activity on the UI thread.
 */
package com.selsalin.platform;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.selsalin.tank.perfectfight.Perfectfight;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolUpdate implements BasePlatformToolActionListener {
	public String run(JSONObject di) throws JSONException {
		// The url is read up front, so a missing url throws to doAction and nothing is started.
		final String url = di.getString("url");
		Perfectfight.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				Log.d("tank", "PlatformToolUpdate url=" + url);
				Perfectfight.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
		return "";
	}
}
