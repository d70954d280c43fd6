/*
 * Reads game_id and channel_id from the action JSON. On the UI thread it initialises GamePlatform
 * with a new PlatformToolHandler and the Perfectfight activity. It returns an empty string before
 * that initialisation runs.
 */
package com.selsalin.platform;

import android.util.Log;

import com.selsalin.tank.perfectfight.Perfectfight;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolInit implements BasePlatformToolActionListener {
	public String run(JSONObject di) throws JSONException {
	    // If either key is missing, JSONException is thrown here and nothing is scheduled.
	    final String game_id = di.getString("game_id");
	    final String channel_id = di.getString("channel_id");

        Perfectfight.getInstance().runOnUiThread(new Runnable() {
			public void run() {
		       Log.d("tank", "PlatformToolInit userId=" + game_id
						+ ", channel_id="+channel_id+"");
		       PlatformToolHandler hand = new PlatformToolHandler();
			   GamePlatform.getInstance().init(game_id, channel_id, hand, false, 0, Perfectfight.getInstance());
			}
        });
	     return "";
	}
}
