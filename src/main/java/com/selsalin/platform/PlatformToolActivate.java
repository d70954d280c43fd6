/*
 * Asks GamePlatform to activate on the UI thread and answers empty at once, without waiting for
 * that work to run.
 */
package com.selsalin.platform;

import android.util.Log;

import com.selsalin.tank.perfectfight.Perfectfight;

import org.json.JSONObject;

public class PlatformToolActivate implements BasePlatformToolActionListener {
	public String run(JSONObject di) {
		Perfectfight.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				Log.d("tank", "PlatformToolActivate");
				GamePlatform.getInstance().activate();
			}
		});
		return "";
	}
}
