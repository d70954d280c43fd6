/*
 * Starts a Google Play purchase from an action's JSON. It reads user_id, price, product_name and
 * description, then on the UI thread passes product_name to the GooglePlayHandler owned by
 * Perfectfight. It returns an empty string at once, without waiting for the purchase.
 */
package com.selsalin.platform;

import android.util.Log;

import com.selsalin.tank.perfectfight.GooglePlayHandler;
import com.selsalin.tank.perfectfight.Perfectfight;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolCharge implements BasePlatformToolActionListener {
	public String run(JSONObject di) throws JSONException {
		// If any of the four keys is missing, getString or getInt throws JSONException to the
		// caller before anything is scheduled.
		final String userId = di.getString("user_id");
	    int price = di.getInt("price");
	    final String productName = di.getString("product_name");
	    final String description = di.getString("description");
	    Perfectfight.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				Log.d("tank", "PlatformToolCharge2 userId=" + userId
						+ ", productName="+productName+", description="+description);
				if (Perfectfight.app_platform == "googleplay") {
		 			GooglePlayHandler mhandler = (GooglePlayHandler)Perfectfight.getInstance().getPlatformHandler();
	 				// product_name must look like league_7; lauchIab parses the number after the
	 				// underscore.
	 				mhandler.lauchIab(productName);
		 				 
		 		}
			}
        });
	    return "";
	}
}
